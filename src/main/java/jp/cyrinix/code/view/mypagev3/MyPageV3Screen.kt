/*
 * Draws the my-page screen: a scrollable column with an asset card for points, unapproved points,
 * shards and coins, a banner, grouped menu rows and info dialogs. MyPageV3Screen is the stateful
 * entry point. It observes the ViewModel's state, hands a dispatch function down, and turns
 * navigation values from the ViewModel's event stream into host callbacks. MyPageV3Content is
 * stateless: it draws everything from MyPageV3State and reports taps either as MyPageV3Event
 * values or as direct host callbacks. Only state.dialog decides which dialog shows, and each
 * dialog, like the back key while one is open, closes it by sending OnDialogDismiss.
 */
package jp.cyrinix.code.view.mypagev3

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.AppStrings
import app.Drawables
import app.movement.StateBundle
import app.theme.compose.ColorTokens
import app.ui.compose.showResourceTextDialog
import app.ui.compose.CodeTopAppBar
import app.ui.compose.HalfImageDialog
import app.ui.compose.ShardSection
import app.ui.compose.pointSection
import app.ui.compose.showDialogWithStrings
import mypage2.MyPageV3Event
import mypage2.MyPageV3Navigation
import mypage2.MyPageV3State
import mypage2.MyPageV3State.Dialog as DialogType
import mypage2.MyPageV3ViewModel
import mypage.MyPageClickableItem
import mypage.MyPageColors

/**
 * Wires the ViewModel to the stateless content: state flows down, taps flow up through dispatch,
 * and navigation flows back out through the host callbacks given here. onBackPressed is used only
 * by the top bar's navigation icon, and the system back key is handled here only while a dialog is
 * open.
 */
@Composable
internal fun MyPageV3Screen(
    viewModel: MyPageV3ViewModel,
    onBackPressed: () -> Unit,
    onPointHistoryTransitionRequest: () -> Unit,
    onCoinHistoryTransitionRequest: () -> Unit,
    onHandlePointButtonClick: () -> Unit,
    onRennoRaButtonClick: () -> Unit,
    callConfig: () -> Unit,
    callApplicationSettings: () -> Unit,
    onMessageButtonClick: () -> Unit,
    onHelpButtonClick: () -> Unit,
    onProfileSettingButtonClick: () -> Unit,
    onSeldaToTransitionRequest: () -> Unit,
    onExternalServicesButtonClick: () -> Unit,
    onAboutAppButtonClick: () -> Unit,
    onZenviRioLinkButtonClick: () -> Unit
) {
    // observeAsState is seeded with getInitialState, so the first frame has a full state before
    // the LiveData emits. The dispatch lambda is remembered per ViewModel, so recompositions pass
    // the same instance down instead of a new one each time. The three values are taken by
    // position from StateBundle.
    val (state, effect, dispatch) = StateBundle(
        viewModel.state.observeAsState(viewModel.getInitialState()).value,
        viewModel.getUiEvents(),
        remember(viewModel) { { event: MyPageV3Event -> viewModel.onEvent(event) } }
    )

    // Keyed on Unit, this block starts once when the screen enters composition and is not
    // restarted by recomposition; it is cancelled when the screen leaves. It therefore keeps using
    // the callback values captured at first composition.
    LaunchedEffect(Unit) {
        // Sent once per entry into composition, before collection of the event stream begins.
        dispatch(MyPageV3Event.OnTransferClick)
        // Runs for as long as the screen stays composed and turns each navigation value into one
        // host call; for example, CallPointDetail goes to onSeldaToTransitionRequest and
        // CallCodeCoin goes to onCoinHistoryTransitionRequest.
        effect.collect { navigation ->
            when (navigation) {
                MyPageV3Navigation.CallPointDetail -> onSeldaToTransitionRequest()
                MyPageV3Navigation.CallPointHistory -> onPointHistoryTransitionRequest()
                MyPageV3Navigation.CallCodeCoin -> onCoinHistoryTransitionRequest()
                MyPageV3Navigation.CallConfig -> {
                    callConfig()
                }
                MyPageV3Navigation.CallApplicationSettings -> {
                    callApplicationSettings()
                }
            }
        }
    }

    // Enabled only while some dialog is open, so back first closes the dialog by sending
    // OnDialogDismiss. With no dialog open the handler is disabled, and the back key goes to
    // whatever handler sits below it.
    BackHandler(enabled = state.dialog != DialogType.NOTHING) {
        dispatch(MyPageV3Event.OnDialogDismiss)
    }

    // Of the host callbacks, only app settings is turned into a MyPageV3Event here, so the
    // ViewModel, not a direct callback, decides what that tap does.
    MyPageV3Content(
        state = state,
        onEvent = dispatch,
        onBackPressed = onBackPressed,
        onHandlePointButtonClick = onHandlePointButtonClick,
        onRennoRaButtonClick = onRennoRaButtonClick,
        onAppSettingClick = { dispatch(MyPageV3Event.OnAppSettingButtonClick) },
        onMessageClick = onMessageButtonClick,
        onHelpClick = onHelpButtonClick,
        onProfileSettingClick = onProfileSettingButtonClick,
        onExternalServicesClick = onExternalServicesButtonClick,
        onAboutAppClick = onAboutAppButtonClick,
        onZenviRioLinkClick = onZenviRioLinkButtonClick,
    )
}

/**
 * Holds no state of its own: everything is read from state, and every tap goes either to onEvent
 * or to one of the given callbacks.
 */
@Composable
private fun MyPageV3Content(
    state: MyPageV3State,
    onEvent: (MyPageV3Event) -> Unit,
    onBackPressed: () -> Unit,
    onHandlePointButtonClick: () -> Unit,
    onRennoRaButtonClick: () -> Unit,
    onAppSettingClick: () -> Unit,
    onMessageClick: () -> Unit,
    onHelpClick: () -> Unit,
    onProfileSettingClick: () -> Unit,
    onExternalServicesClick: () -> Unit,
    onAboutAppClick: () -> Unit,
    onZenviRioLinkClick: () -> Unit,
) {
    // The Scaffold padding is applied first on the inner Column, so the scrolling content starts
    // below the top bar. The background and fillMaxSize come after it, so the gray fill covers
    // only the padded area, and verticalScroll comes last, so the contents scroll inside that
    // fixed area.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(AppStrings.myPageTitle),
                backgroundColor = ColorTokens.gray100,
                onNavigationClick = onBackPressed
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .background(ColorTokens.gray100)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The four counts come straight from state. The taps that explain or open a value
            // become events, while the handle-point and RennoRa buttons call host callbacks
            // directly.
            AssetSection(
                points = state.tamaruPoint,
                unapprovedPoints = state.unapprovedTamaruPoint,
                shards = state.shard,
                coins = state.codeCoin,
                onAboutPointClick = { onEvent(MyPageV3Event.OnAboutPointClick) },
                onPointClick = { onEvent(MyPageV3Event.OnPointClick) },
                onHandlePointClick = onHandlePointButtonClick,
                onAboutUnapprovedPointClick = { onEvent(MyPageV3Event.OnAboutUnapprovedPointClick) },
                onAboutShardClick = { onEvent(MyPageV3Event.OnAboutShardClick) },
                onAboutCoinClick = { onEvent(MyPageV3Event.OnCoinClick) },
                onCoinClick = { onEvent(MyPageV3Event.OnShardClick) },
                onRennoRaClick = onRennoRaButtonClick,
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            ) {
                // The banner has no content description, and its only action is
                // onZenviRioLinkClick; clip comes before clickable, so the ripple keeps the 12dp
                // rounded corners.
                Image(
                    painter = painterResource(Drawables.mypageBanner),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .clickable(onClick = {
                            onZenviRioLinkClick()
                        })
                )
            }

            // Clipping the group to 12dp rounds the outer corners of its first and last rows. The
            // last row in each group passes showDivider = false, while the other rows keep the
            // default.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .clip(RoundedCornerShape(12.dp))
            ) {
                // The message row shows the unread count taken from state.
                MyPageClickableItem(
                    text = stringResource(AppStrings.myPageItemMessage),
                    count = state.unreadAnnouncementAndMessage,
                    onClick = onMessageClick
                )
                MyPageClickableItem(
                    text = stringResource(AppStrings.myPageItemHelp),
                    showDivider = false,
                    onClick = onHelpClick
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .clip(RoundedCornerShape(12.dp))
            ) {
                MyPageClickableItem(
                    text = stringResource(AppStrings.myPageItemProfileSetting),
                    onClick = onProfileSettingClick
                )
                MyPageClickableItem(
                    text = stringResource(AppStrings.myPageItemAppSetting),
                    onClick = onAppSettingClick
                )
                // The household row is routed through onEvent with OnUnapprovedPointClick rather
                // than through a host callback.
                MyPageClickableItem(
                    text = stringResource(AppStrings.myPageItemHousehold),
                    onClick = { onEvent(MyPageV3Event.OnUnapprovedPointClick) }
                )
                MyPageClickableItem(
                    text = stringResource(AppStrings.myPageItemExternalServices),
                    showDivider = false,
                    onClick = onExternalServicesClick
                )
            }
            // The 120dp bottom padding leaves empty space under the last group at the end of the
            // scroll.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 120.dp)
                    .clip(RoundedCornerShape(12.dp))
            ) {
                MyPageClickableItem(
                    text = stringResource(AppStrings.myPageItemAboutApp),
                    showDivider = false,
                    onClick = onAboutAppClick
                )
            }
        }
    }

    // Each dialog is tied to one DialogType value, and state.dialog holds one value at a time, so
    // at most one dialog is asked to be visible. During a switch, AnimatedVisibility keeps the old
    // dialog composed until its fade-out ends, so two can overlap briefly.
    FadeAnimationContent(state.dialog == DialogType.ABOUT_POINT) {
        showResourceTextDialog(
            title = AppStrings.aboutPointTitle,
            text = AppStrings.aboutPointMessage,
            onDismissRequest = { onEvent(MyPageV3Event.OnDialogDismiss) },
            onConfirmButtonClick = { onEvent(MyPageV3Event.OnDialogDismiss) },
        )
    }

    FadeAnimationContent(state.dialog == DialogType.ABOUT_UNAPPROVED_POINT) {
        showResourceTextDialog(
            title = AppStrings.aboutUnapprovedPointTitle,
            text = AppStrings.aboutUnapprovedPointMessage,
            onDismissRequest = { onEvent(MyPageV3Event.OnDialogDismiss) },
            onConfirmButtonClick = { onEvent(MyPageV3Event.OnDialogDismiss) },
        )
    }

    // The shard explanation uses an image dialog with a 180dp image; tapping either its background
    // or its button dismisses it.
    FadeAnimationContent(state.dialog == DialogType.ABOUT_SHARD) {
        HalfImageDialog(
            titleRes = AppStrings.aboutShardTitle,
            bodyRes = AppStrings.aboutShardMessage,
            imageRes = Drawables.shardImage,
            imageHeight = 180.dp,
            contentDescriptionRes = AppStrings.aboutShardTitle,
            buttonRes = AppStrings.aboutShardButton,
            onClickBackground = { onEvent(MyPageV3Event.OnDialogDismiss) },
            onClickButton = { onEvent(MyPageV3Event.OnDialogDismiss) },
        )
    }

    FadeAnimationContent(state.dialog == DialogType.ABOUT_COIN) {
        showResourceTextDialog(
            title = AppStrings.aboutCoinTitle,
            text = AppStrings.aboutCoinMessage,
            onDismissRequest = { onEvent(MyPageV3Event.OnDialogDismiss) },
            onConfirmButtonClick = { onEvent(MyPageV3Event.OnDialogDismiss) },
        )
    }

    // Unlike the others, this dialog is shown with a plain if, so it appears and vanishes at once,
    // with no fade.
    if (state.dialog == DialogType.ENCOURAGE_TRANSFER_PURCHASE) {
        showDialogWithStrings(
            onDismissRequest = { onEvent(MyPageV3Event.OnDialogDismiss) },
            text = AppStrings.encourageVelsaNixMessage,
            onConfirmButtonClick = { onEvent(MyPageV3Event.OnDialogDismiss) }
        )
    }
}

// UI用メソッドたち
@Composable
private fun HandleAssetsButton(
    backgroundColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The modifier order gives the button its look. Clip and background fill an 8dp-rounded area,
    // and clickable covers that whole area. The 4dp padding placed before border draws the 1dp
    // outline inset inside the fill, with its own 4dp corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = backgroundColor)
            .clickable(onClick = onClick)
            .padding(4.dp)
            .border(1.dp, borderColor, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The label padding of 16dp by 13dp sets the button's natural size; in the side-by-side
        // layout its height is then stretched to match the asset button.
        Text(
            text = stringResource(AppStrings.handleAssetsLabel),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 13.dp),
            color = ColorTokens.white,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * A gray, tappable row that right-aligns a caller-supplied value next to a forward arrow. The
 * caller receives a modifier to put on its value, so the value shrinks instead of pushing the
 * arrow out.
 */
@Composable
fun AssetButton(
    assetContent: @Composable (Modifier) -> Unit,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(ColorTokens.gray100)
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // weight with fill = false caps the value at the width left after the arrow without
        // forcing it to fill that width. With Arrangement.End, a short value sits against the
        // arrow, and a value too long for that width wraps.
        assetContent(Modifier.weight(1f, fill = false))

        Image(painter = painterResource(Drawables.arrowForward), contentDescription = null,
            modifier = Modifier
                .padding(start = 12.dp)
        )
    }
}

/**
 * Lays out one asset button and its action button either side by side or stacked, as isCompact
 * chooses. Both callers pass the same isCompact, so the points row and the coin row switch
 * together.
 */
@Composable
private fun AssetButtons(
    isCompact: Boolean,
    assetButton: @Composable (Modifier) -> Unit,
    handleAssetsButton: @Composable (Modifier) -> Unit,
) {
    if (isCompact) {
        // Stacked mode: the asset button takes the full width, and the action button sits below
        // it, centered at its natural size.
        Column(modifier = Modifier
            .padding(top = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            assetButton(Modifier.fillMaxWidth())
            handleAssetsButton(Modifier.padding(top=8.dp))
        }
    } else {
        // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height.
        // This lets the action button's fillMaxHeight match the asset button instead of filling
        // unbounded height.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the asset button whatever width the action button leaves; a long
            // number that no longer fits there wraps and flips isCompact.
            assetButton(Modifier.weight(1f))
            handleAssetsButton(Modifier
                .padding(start = 16.dp)
                .fillMaxHeight())
        }
    }
}

/**
 * Fades content in and out with the visible flag; the content stays composed until the fade-out
 * finishes.
 */
@Composable
private fun FadeAnimationContent(
    isVisible: Boolean,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        content()
    }
}

/**
 * Draws the white asset card. isCompact starts false and is only ever set to true, by onTextLayout
 * when the points or coin number wraps. For example, if the points text lays out in 2 lines beside
 * the action button, lineCount 2 > 1 sets it, and the next composition stacks both rows. They stay
 * stacked even if the numbers later shrink, until this remembered state is forgotten.
 * isSubAssetCompact follows the same one-way rule for the unapproved point and shard rows.
 */
@Composable
private fun AssetSection(
    points: Int,
    unapprovedPoints: Int,
    shards: Int,
    coins: Int,
    onAboutPointClick: () -> Unit,
    onPointClick: () -> Unit,
    onHandlePointClick: () -> Unit,
    onAboutUnapprovedPointClick: () -> Unit,
    onAboutShardClick: () -> Unit,
    onAboutCoinClick: () -> Unit,
    onCoinClick: () -> Unit,
    onRennoRaClick: () -> Unit,
) {
    // 金額が1行に収まらない場合、ポイントとコインのボタンを縦並びに切り替える
    var isCompact by remember { mutableStateOf(false) }
    // 未承認ポイントとかけらの行で共有する表示状態
    var isSubAssetCompact by remember { mutableStateOf(false) }

    // The order is padding, background, padding: the outer 16dp/24dp insets the white card from
    // the screen, and the inner padding insets the card's content from the card's edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start=16.dp, end=16.dp, top=24.dp)
            .background(ColorTokens.white, RoundedCornerShape(12.dp))
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp)

    ){
        // Header row for the points block: an icon, the title, and an info button that sends the
        // about-point event.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Drawables.assetIcon1),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(AppStrings.assetTitle),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 8.dp),
                color = ColorTokens.ink
            )
            // Clip before clickable makes the ripple circular around the info icon.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onAboutPointClick)
            ) {
                Image(painter = painterResource(Drawables.infoIcon), contentDescription = null)
            }
        }

        // Points row. Its onTextLayout check is one of the two writers of isCompact, and its
        // action button calls onHandlePointClick.
        AssetButtons(
            isCompact = isCompact,
            assetButton = { assetButtonModifier ->
                AssetButton(
                    assetContent = { contentModifier ->
                        Text(
                            text = points.toString(),
                            modifier = contentModifier,
                            color = ColorTokens.ink,
                            fontSize = 14.sp,
                            onTextLayout = { result -> if (result.lineCount > 1) isCompact = true }
                        )
                    },
                    modifier = assetButtonModifier,
                    onClick = onPointClick
                )
            },
            handleAssetsButton = { handleAssetButtonModifier ->
                HandleAssetsButton(
                    backgroundColor = ColorTokens.accentPrimary,
                    borderColor = MyPageColors.getTransferButtonColor(),
                    modifier = handleAssetButtonModifier,
                    onClick = onHandlePointClick
                )
            },
        )

        // Both sub-asset rows read isSubAssetCompact, passed here as isLast and to ShardSection as
        // numberBelow; a tap on this row also sets it to true.
        pointSection(
            point = unapprovedPoints,
            modifier = Modifier.padding(top = 8.dp),
            isLast = isSubAssetCompact,
            onClick = { isSubAssetCompact = true },
            onHelpIconClick = onAboutUnapprovedPointClick
        )

        // A shard number overflow reported through onNumberOverflow sets isSubAssetCompact, which
        // also changes what pointSection receives.
        ShardSection(
            number = shards,
            modifier = Modifier.padding(top = 8.dp),
            numberBelow = isSubAssetCompact,
            onNumberOverflow = { isSubAssetCompact = true },
            onHelpIconClick = onAboutShardClick
        )

        // 仕切り線
        Divider(
            modifier = Modifier
                .padding(top = 8.dp),
            color = ColorTokens.gray200
        )

        // Coin header, laid out like the points header but with 10dp top padding after the
        // divider.
        Row(
            modifier = Modifier.padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Drawables.assetIcon2),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            Text(
                text = stringResource(AppStrings.coinTitle),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 8.dp),
                color = ColorTokens.ink
            )
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onAboutCoinClick)
            ) {
                Image(painter = painterResource(Drawables.infoIcon), contentDescription = null)
            }
        }

        // Coin row. It shares isCompact with the points row, so a wrapping coin number also stacks
        // the points row; its action button calls onRennoRaClick.
        AssetButtons(
            isCompact = isCompact,
            assetButton = { assetButtonModifier ->
                AssetButton(
                    assetContent = { contentModifier ->
                        Text(
                            text = coins.toString(),
                            modifier = contentModifier,
                            color = ColorTokens.ink,
                            fontSize = 14.sp,
                            onTextLayout = { result -> if (result.lineCount > 1) isCompact = true }
                        )
                    },
                    modifier = assetButtonModifier,
                    onClick = onCoinClick
                )
            },
            handleAssetsButton = { handleAssetButtonModifier ->
                HandleAssetsButton(
                    backgroundColor = ColorTokens.accentSecondary,
                    borderColor = MyPageColors.getPurchaseButtonColor(),
                    modifier = handleAssetButtonModifier,
                    onClick = onRennoRaClick
                )
            }
        )
    }
}
