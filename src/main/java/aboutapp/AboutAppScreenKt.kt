/*
 * Builds the About App screen: two rounded cards of rows and a version line in a scrolling column,
 * under a top bar, all beneath a modal bottom sheet that lists four social services.
 * AboutAppScreen reads view state from the view model's LiveData and sends each row tap and each
 * sheet choice to viewModel.onEvent as an SnsSheetAction. It collects the view model's effects
 * with AboutAppEventCollector, which shows or hides the sheet or calls the screen's callbacks. The
 * sheet state is created once here and shared by the layout, the back handler and the collector,
 * so all three act on the same sheet.
 */
package aboutapp

import resources.AppStrings
import aboutapp2.AboutAppUiState
import aboutapp2.AboutAppViewState
import aboutapp2.SnsSheetAction
import aboutapp2.SocialService
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.AppConfig
import app.movement.StateBundle
import mypage.MyPageClickableItem
import app.theme.compose.ColorTokens

/**
 * Every callback defaults to a no-op, so a caller passes only the ones it needs. onBack goes to
 * the top bar's navigation icon, and the others run only when a matching effect arrives.
 */
@Composable
fun AboutAppScreen(
    viewModel: AboutAppUiState,
    onBack: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onClose: () -> Unit = {},
    onOpenUrlByBrowser: (String) -> Unit = {},
    onOpenUrlInternal: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Until the LiveData delivers a value, observeAsState yields viewModel.currentState, so the
    // first frame already has a non-null state.
    val state =
        viewModel.state
            .observeAsState(viewModel.currentState)
            .value

    // Splits the bundle into the state to draw, the effect flow to collect, and a dispatch
    // function that forwards each SnsSheetAction to viewModel.onEvent.
    val (viewState, effects, dispatch) =
        StateBundle(
            state = state,
            events = viewModel.effects,
        ) { event: SnsSheetAction ->
            viewModel.onEvent(event)
        }

    // The sheet starts hidden. With skipHalfExpanded set and the confirm check rejecting
    // HalfExpanded, it only moves between Hidden and Expanded, even when dragged.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            (it != ModalBottomSheetValue.HalfExpanded)
        },
        skipHalfExpanded = true,
    )

    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, this collection starts once when the screen enters composition and is
    // cancelled when it leaves. The collector keeps the sheetState and callbacks captured on that
    // first run.
    LaunchedEffect(Unit) {
        effects.collect(
            AboutAppEventCollector(
                sheetState = sheetState,
                onRefresh = onRefresh,
                onClose = onClose,
                onOpenUrlByBrowser = onOpenUrlByBrowser,
                onOpenUrlInternal = onOpenUrlInternal,
                onDismiss = onDismiss,
            )
        )
    }

    // While the sheet is visible, a back press is consumed and dispatched as ShowSheet to the view
    // model. While it is hidden, back goes to the next handler in line.
    BackHandler(sheetState.isVisible) { dispatch(SnsSheetAction.ShowSheet) }
    // Picking a service in the sheet dispatches OnSelectOfficialSnsInBottomSheet with that
    // service, and the Scaffold passed below is the content the sheet covers.
    AboutAppBottomSheetItem(sheetState, { dispatch(SnsSheetAction.OnSelectOfficialSnsInBottomSheet(it)) }) {
        Scaffold(
            topBar = { AboutAppTopBarContent(onBack).renderContent() },
        ) { paddingValues ->
            AboutAppScaffoldContent(viewState, dispatch).renderContent(paddingValues)
        }
    }
}

@Composable
fun AboutAppContent(
    modifier: Modifier,
    state: AboutAppViewState,
    onEvent: (SnsSheetAction) -> Unit,
) {
    // The outer column fills the screen on gray100 and scrolls vertically, so the cards and
    // version line stay reachable on short screens.
    Column(
        modifier =
        modifier
            .background(ColorTokens.gray100)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.size(24.dp))

        // Padding comes before fillMaxWidth, leaving a 16dp margin on each side. The white rounded
        // background is drawn first, then clip keeps the rows' drawing inside the 8dp corners.
        Column(
            modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentSize()
                .background(ColorTokens.white, shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)),
        ) {
            MyPageClickableItem(
                text = stringResource(AppStrings.sectionOne),
                onClick = {
                    onEvent(SnsSheetAction.OpenOfficialSns)
                },
            )

            MyPageClickableItem(
                text = stringResource(AppStrings.sectionTwo),
                onClick = {
                    onEvent(SnsSheetAction.CancelSheet)
                },
            )

            // The last row of each card turns showDivider off.
            MyPageClickableItem(
                text = stringResource(AppStrings.sectionThree),
                showDivider = false,
                onClick = {
                    onEvent(SnsSheetAction.ShareLink)
                },
            )
        }

        Spacer(modifier = Modifier.size(24.dp))

        // The second card uses the same modifier chain as the first, with five rows instead of
        // three.
        Column(
            modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentSize()
                .background(ColorTokens.white, shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)),
        ) {
            MyPageClickableItem(
                text = stringResource(AppStrings.sectionFour),
                onClick = {
                    onEvent(SnsSheetAction.HideSheet)
                },
            )

            MyPageClickableItem(
                text = stringResource(AppStrings.sectionFive),
                onClick = {
                    onEvent(SnsSheetAction.ConfirmSheet)
                },
            )

            MyPageClickableItem(
                text = stringResource(AppStrings.sectionSix),
                onClick = {
                    onEvent(SnsSheetAction.DismissSheet)
                },
            )

            MyPageClickableItem(
                text = stringResource(AppStrings.sectionSeven),
                onClick = {
                    onEvent(SnsSheetAction.ReloadSheet)
                },
            )

            MyPageClickableItem(
                text = stringResource(AppStrings.sectionEight),
                showDivider = false,
                onClick = {
                    onEvent(SnsSheetAction.CopyLink)
                },
            )
        }

        // Shows AppConfig.userAgent as the version text below both cards.
        MyPageAboutAppVersionItem(AppConfig.userAgent)
    }
}

@Composable
fun AboutAppBottomSheetItem(
    state: ModalBottomSheetState,
    onSelect: (SocialService) -> Unit,
    content: @Composable () -> Unit,
) {
    Box {
        // Sheet body: a bold title, then four service rows in a fixed order, each calling onSelect
        // with its SocialService, then a 16dp spacer at the bottom.
        ModalBottomSheetLayout(
            sheetContent = {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(AppStrings.sheetTitle),
                    color = ColorTokens.ink,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                )

                AboutAppBottomSheetSelectionItem(
                    label = AppStrings.facebookLabel,
                    onClick = { onSelect(SocialService.FACEBOOK) },
                )

                AboutAppBottomSheetSelectionItem(
                    label = AppStrings.twitterLabel,
                    onClick = { onSelect(SocialService.TWITTER) },
                )

                AboutAppBottomSheetSelectionItem(
                    label = AppStrings.instagramLabel,
                    onClick = { onSelect(SocialService.INSTAGRAM) },
                )

                AboutAppBottomSheetSelectionItem(
                    label = AppStrings.lineLabel,
                    onClick = { onSelect(SocialService.LINE) },
                )
                Spacer(Modifier.fillMaxWidth().height(16.dp))
            },
            sheetState = state,
        ) {
            // The screen content is drawn behind the sheet, and the layout's scrim covers it while
            // the sheet is open.
            content()
        }
    }
}

@Composable
fun AboutAppBottomSheetSelectionItem(
    @StringRes label: Int,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the whole full-width area, including the 16dp padding,
    // responds to taps and not just the text.
    Text(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().clickable { onClick() }.padding(16.dp),
        text = stringResource(label),
        color = ColorTokens.gray600,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
    )
}

@Composable
fun MyPageAboutAppVersionItem(version: String) {
    // The label is resolved here because stringResource is composable and cannot be called inside
    // the buildAnnotatedString builder.
    val label = stringResource(AppStrings.appVersionLabel)
    Text(
        modifier = Modifier.padding(vertical = 24.dp),
        text =
        buildAnnotatedString {
            // Builds one Text from two spans: the label and a trailing space at 12sp, then the
            // version at 13sp. The color and bold weight apply to both spans.
            withStyle(style = SpanStyle(fontSize = 12.sp)) {
                append(label)
                append(" ")
            }
            withStyle(style = SpanStyle(fontSize = 13.sp)) {
                append(version)
            }
        },
        color = ColorTokens.gray400,
        fontWeight = FontWeight.Bold,
    )
}
