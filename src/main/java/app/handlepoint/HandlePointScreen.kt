/*
 * Builds the screen for viewing, earning and spending points, and links it to a view model through
 * actions and one-shot effects. HandlePointScreen reads state from LiveData, sends start-up
 * actions, collects effects into HandlePointEffectCollector and turns each user gesture into an
 * action passed to handleEvent. HandlePointContent holds no state: it lays out the current-point,
 * earn and spend sections in one scrolling column and shows at most one dialog, chosen by
 * state.dialogType. The remaining composables are layout helpers, and each spend button is a logo
 * placed inside one shared bordered button.
 */
package app.handlepoint

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R
import app.ui.compose.CodeTopAppBar
import app.ui.compose.PointText
import app.ui.compose.showDialogWithStringTitle
import app.ui.compose.showResourceDialog
import app.ui.compose.showResourceTextDialog
import app.torrovo.HandlePointAction
import app.torrovo.HandlePointState
import app.torrovo.HandlePointViewModel
import app.torrovo.HandlePointState.DialogType
import app.movement.StateBundle
import app.theme.compose.ColorTokens
import app.theme.SpacingTokens
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.shard.Shard
import mypage.myPageIconClickableItem

/**
 * Most caller callbacks reach the UI only through effects that the view model emits. onBackPressed
 * and onConfirmQuestNavigationDialogPositiveButtonClick are the exceptions, called directly from
 * the top bar and the quest dialog.
 */
@Composable
fun HandlePointScreen(
    viewModel: HandlePointViewModel,
    link: DeepLink?,
    onBackPressed: () -> Unit,
    onPointHistoryTransitionRequest: () -> Unit,
    onLanleDorRequest: () -> Unit,
    onConfirmQuestNavigationDialogPositiveButtonClick: () -> Unit,
    onHomeWithGachaDialogTransitionRequest: () -> Unit,
    onHomeWithShardPopupTransitionRequest: (Shard) -> Unit,
    onDPointExchangeRequest: () -> Unit,
    onWaonPointExchangeRequest: () -> Unit,
    onPexExchangeRequest: () -> Unit,
    callPointExchangeTeldeDor: () -> Unit,
    onAmazonGiftCardExchangeRequest: () -> Unit,
    onSmsAuthenticationRequest: () -> Unit,
    onOfferwallTransitionRequest: () -> Unit,
    onZenviRioTransitionRequest: () -> Unit,
) {
    // observeAsState needs a value before the LiveData delivers its first one, and currentState()
    // supplies it, so the first composition already has a real state to draw.
    val stateValue = viewModel.state.observeAsState(viewModel.currentState()).value
    // Destructured into the state to draw, the effect flow and a dispatch function. Every dispatch
    // below reaches the view model through this lambda as handleEvent(action).
    val (state, effect, dispatch) = StateBundle(stateValue, viewModel.observeEffects()) { action: HandlePointAction ->
        viewModel.handleEvent(action)
    }

    // Keyed on Unit, so it starts once when the screen enters composition and is cancelled when it
    // leaves, not on recomposition. The two start-up actions go first, in this order. collect then
    // suspends while the effect runs, so any statement placed after it would wait for the effect
    // flow to complete.
    LaunchedEffect(Unit) {
        dispatch(HandlePointAction.OnCreate)
        dispatch(HandlePointAction.OnOfferwallStatusReflectionRequest)
        // The callbacks captured here come from the first composition. Because the key never
        // changes, lambdas passed to HandlePointScreen on later recompositions are not picked up.
        effect.collect(
            HandlePointEffectCollector(
                onPointHistoryTransitionRequest = onPointHistoryTransitionRequest,
                onLanleDorRequest = onLanleDorRequest,
                onDPointExchangeRequest = onDPointExchangeRequest,
                onWaonPointExchangeRequest = onWaonPointExchangeRequest,
                onPexExchangeRequest = onPexExchangeRequest,
                callPointExchangeTeldeDor = callPointExchangeTeldeDor,
                onAmazonGiftCardExchangeRequest = onAmazonGiftCardExchangeRequest,
                onSmsAuthenticationRequest = onSmsAuthenticationRequest,
                onHomeWithGachaDialogTransitionRequest = onHomeWithGachaDialogTransitionRequest,
                onHomeWithShardPopupTransitionRequest = onHomeWithShardPopupTransitionRequest,
                onOfferwallTransitionRequest = onOfferwallTransitionRequest,
                onZenviRioTransitionRequest = onZenviRioTransitionRequest,
            )
        )
    }

    // A dot money deep link acts like a tap on the dot money button.
    LaunchedEffect(link) {
        // Restarts whenever link changes by equality, so the same link arriving again does not
        // fire twice. Login and WebViewClose send the same action as the TeldeDor spend button,
        // and any other link, including null, does nothing.
        when (link) {
            is DeepLink.TeldeDor.Login,
            is DeepLink.TeldeDor.WebViewClose,
                -> dispatch(HandlePointAction.OnTeldeDorButtonClick)

            else -> { /* do nothing */
            }
        }
    }

    // The earn-section handlers dispatch these actions: onTeldeDorClick sends OnQuestButtonClick,
    // onWaonPointClick sends OnGachaButtonClick, onPexClick sends OnShardButtonClick and
    // onDPointClick sends OnZalsaNorClick. The quest dialog's positive button calls the caller
    // directly with no action. Its cancel button, like every other dismissal, sends
    // OnDialogDismiss.
    HandlePointContent(
        state = state,
        onBackPressed = onBackPressed,
        onCurrentPointClick = { dispatch(HandlePointAction.OnCurrentPointClick) },
        onTeldeDorClick = { dispatch(HandlePointAction.OnQuestButtonClick) },
        onWaonPointClick = { dispatch(HandlePointAction.OnGachaButtonClick) },
        onConfirmQuestNavigationDialogPositiveButtonClick = { onConfirmQuestNavigationDialogPositiveButtonClick() },
        onConfirmQuestNavigationDialogDismiss = { dispatch(HandlePointAction.OnDialogDismiss) },
        onPexClick = { dispatch(HandlePointAction.OnShardButtonClick) },
        onGachaHomeNavigationConfirm = { dispatch(HandlePointAction.OnGachaTransitionConfirmed) },
        onDPointClick = { dispatch(HandlePointAction.OnZalsaNorClick) },
        onShardHomeNavigationConfirm = { dispatch(HandlePointAction.OnShardTransitionConfirmed(it)) },
        onZenviRioClick = { dispatch(HandlePointAction.OnZenviRioButtonClick) },
        onOfferwallClick = { dispatch(HandlePointAction.OnOfferwallItemClick) },
        onDPointButtonClick = { dispatch(HandlePointAction.OnDPointButtonClick) },
        onWaonPointButtonClick = { dispatch(HandlePointAction.OnWaonPointButtonClick) },
        onPexButtonClick = { dispatch(HandlePointAction.OnPexButtonClick) },
        onTeldeDorButtonClick = { dispatch(HandlePointAction.OnTeldeDorButtonClick) },
        onAmazonGiftCardButtonClick = { dispatch(HandlePointAction.OnAmazonGiftCardButtonClick) },
        onSmsAuthenticationConfirm = { dispatch(HandlePointAction.OnSmsAuthenticationRequest) },
        onDialogDismiss = { dispatch(HandlePointAction.OnDialogDismiss) },
    )
}

/**
 * Everything shown comes from state and every gesture leaves through a callback, so any
 * HandlePointState value can be drawn on its own.
 */
@Composable
private fun HandlePointContent(
    state: HandlePointState,
    onBackPressed: () -> Unit,
    onCurrentPointClick: () -> Unit,
    onTeldeDorClick: () -> Unit,
    onWaonPointClick: () -> Unit,
    onConfirmQuestNavigationDialogPositiveButtonClick: () -> Unit,
    onConfirmQuestNavigationDialogDismiss: () -> Unit,
    onPexClick: () -> Unit,
    onGachaHomeNavigationConfirm: () -> Unit,
    onDPointClick: () -> Unit,
    onShardHomeNavigationConfirm: (Shard) -> Unit,
    onZenviRioClick: () -> Unit,
    onOfferwallClick: () -> Unit,
    onDPointButtonClick: () -> Unit,
    onWaonPointButtonClick: () -> Unit,
    onPexButtonClick: () -> Unit,
    onTeldeDorButtonClick: () -> Unit,
    onAmazonGiftCardButtonClick: () -> Unit,
    onSmsAuthenticationConfirm: () -> Unit,
    onDialogDismiss: () -> Unit,
) {
    // The navigation icon calls onBackPressed directly. The body takes the Scaffold's padding and
    // scrolls as a single column.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(R.string.handle_point_title),
                elevation = SpacingTokens.SmallSpacing,
                onNavigationClick = onBackPressed,
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            CurrentPointSection(
                currentPoint = state.currentPoint,
                onCurrentPointClick = onCurrentPointClick,
            )
            SpaceItem()
            // Arguments are positional apart from isOfferwallItemVisible, which sits in its own
            // slot. The six handlers share the type () -> Unit, so reordering
            // AccumulatePointSection's parameters would rewire clicks without a compile error.
            AccumulatePointSection(
                onTeldeDorClick,
                onWaonPointClick,
                onPexClick,
                onDPointClick,
                isOfferwallItemVisible = state.isOfferwallItemVisible,
                onZenviRioClick,
                onOfferwallClick,
            )
            SpaceItem()
            ConsumePointSection(
                onDPointButtonClick = onDPointButtonClick,
                onWaonPointButtonClick = onWaonPointButtonClick,
                onPexButtonClick = onPexButtonClick,
                onTeldeDorButtonClick = onTeldeDorButtonClick,
                onAmazonGiftCardButtonClick = onAmazonGiftCardButtonClick,
            )
        }
    }

    // dialogType selects at most one dialog. Binding it as a val in the subject lets the
    // ShardConfirmHomeNavigation branch read its shard after the smart cast and capture it in the
    // confirm lambda.
    when (val dialogType = state.dialogType) {
        DialogType.ConfirmQuestNavigation ->
            showDialogWithStringTitle(
                onDismissRequest = onConfirmQuestNavigationDialogDismiss,
                text = R.string.confirm_quest_navigation_message,
                confirmButton = R.string.ok,
                onConfirmButtonClick = onConfirmQuestNavigationDialogPositiveButtonClick,
                dismissButton = R.string.cancel,
                onDismissButtonClick = onConfirmQuestNavigationDialogDismiss,
            )
        // Confirm sends OnSmsAuthenticationRequest. The second button, labelled R.string.next,
        // only dismisses, the same as tapping outside.
        DialogType.SmsAuthentication ->
            showResourceDialog(
                onDismissRequest = onDialogDismiss,
                title = R.string.get_free_points_goods,
                text = R.string.msg_configuration_sms,
                confirmButton = R.string.configure,
                onConfirmButtonClick = onSmsAuthenticationConfirm,
                dismissButton = R.string.next,
                onDismissButtonClick = onDialogDismiss,
            )
        DialogType.EncourageRegistration ->
            showResourceTextDialog(
                onDismissRequest = onDialogDismiss,
                title = R.string.congrats_title_with_point,
                text = R.string.congrats_text_with_point,
                confirmButton = R.string.close,
                onConfirmButtonClick = onDialogDismiss,
            )
        DialogType.GachaDayLimit ->
            showResourceTextDialog(
                onDismissRequest = onDialogDismiss,
                title = R.string.dialog_title_now_unavailable,
                text = R.string.please_use_after_Second,
                confirmButton = R.string.ok,
                onConfirmButtonClick = onDialogDismiss,
            )
        // Confirm dispatches OnGachaTransitionConfirmed rather than calling a navigation callback,
        // and cancel only dismisses.
        DialogType.GachaConfirmHomeNavigation ->
            showDialogWithStringTitle(
                onDismissRequest = onDialogDismiss,
                text = R.string.confirm_home_navigation_message,
                confirmButton = R.string.ok,
                onConfirmButtonClick = onGachaHomeNavigationConfirm,
                dismissButton = R.string.cancel,
                onDismissButtonClick = onDialogDismiss,
            )
        // Uses the same body text as GachaDayLimit and the same title as ShardDayLimit.
        DialogType.ShardCoinShortage ->
            showResourceTextDialog(
                onDismissRequest = onDialogDismiss,
                title = R.string.dialog_title_use_after_Shard,
                text = R.string.please_use_after_Second,
                confirmButton = R.string.ok,
                onConfirmButtonClick = onDialogDismiss,
            )
        // Differs from ShardCoinShortage only in its body string.
        DialogType.ShardDayLimit ->
            showResourceTextDialog(
                onDismissRequest = onDialogDismiss,
                title = R.string.dialog_title_use_after_Shard,
                text = R.string.please_use_after_second_one_per_day,
                confirmButton = R.string.ok,
                onConfirmButtonClick = onDialogDismiss,
            )
        is DialogType.ShardConfirmHomeNavigation ->
            showDialogWithStringTitle(
                onDismissRequest = onDialogDismiss,
                text = R.string.confirm_home_navigation_message,
                confirmButton = R.string.ok,
                onConfirmButtonClick = { onShardHomeNavigationConfirm(dialogType.shard) },
                dismissButton = R.string.cancel,
                onDismissButtonClick = onDialogDismiss,
            )
        // Null means no dialog, and this branch keeps every case of the subject covered.
        null -> { /* do nothing. */
        }
    }
}

/**
 * A heading row, then a tappable gray box with the point total right-aligned beside an arrow, then
 * a divider.
 */
@Composable
private fun CurrentPointSection(
    currentPoint: Int,
    onCurrentPointClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(R.drawable.ic_my_coin),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Text(
                text = stringResource(R.string.current_point_title),
                modifier = Modifier.padding(
                    start = 8.dp,
                ),
                color = ColorTokens.Ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Modifier order matters here. Padding comes first, so the 16dp side and 24dp bottom
        // margins stay outside the box. Clip comes before background and clickable, so the gray
        // fill and the touch ripple both get rounded corners. The box is at least 56dp tall.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(ColorTokens.Gray100)
                .defaultMinSize(minHeight = 56.dp)
                .clickable(onClick = onCurrentPointClick),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
        ) {
            PointText(
                value = currentPoint,
            )
            Image(
                painterResource(R.drawable.ic_arrow_right_black),
                modifier = Modifier.padding(horizontal = 12.dp),
                contentDescription = null,
            )
        }
        Divider(
            color = ColorTokens.Gray300,
            thickness = 1.dp,
        )
    }
}

/**
 * A full-width 4dp gray band that separates the sections.
 */
@Composable
private fun SpaceItem() {
    Spacer(
        modifier = Modifier.height(4.dp).fillMaxWidth()
            .background(ColorTokens.Gray100),
    )
}

/**
 * isOfferwallItemVisible drives two things: the new badge on the fourth item, and whether the
 * ZenviRio item appears at all. With false, five rows are shown; with true, six, with the fourth
 * flagged new. The offerwall row always appears with isNewDisplay false.
 */
@Composable
private fun AccumulatePointSection(
    onTeldeDorClick: () -> Unit,
    onWaonPointClick: () -> Unit,
    onPexClick: () -> Unit,
    onDPointClick: () -> Unit,
    isOfferwallItemVisible: Boolean,
    onZenviRioClick: () -> Unit,
    onOfferwallClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.accumulate_point_title),
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 12.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        myPageIconClickableItem(
            iconId = R.drawable.ic_question_icon,
            title = stringResource(R.string.dot_money_item_title),
            onClick = onTeldeDorClick,
        )
        myPageIconClickableItem(
            iconId = R.drawable.ic_smartphone,
            title = stringResource(R.string.waon_point_item_title),
            onClick = onWaonPointClick,
        )
        myPageIconClickableItem(
            iconId = R.drawable.ic_heart,
            title = stringResource(R.string.pex_item_title),
            onClick = onPexClick,
        )
        myPageIconClickableItem(
            iconId = R.drawable.ic_coin_icon,
            title = stringResource(R.string.d_point_item_title),
            isNewDisplay = isOfferwallItemVisible,
            onClick = onDPointClick,
        )
        if (isOfferwallItemVisible) {
            myPageIconClickableItem(
                iconId = R.drawable.ic_free_goods,
                title = stringResource(R.string.movement_bottle_item_title),
                isNewDisplay = false,
                onClick = onZenviRioClick,
            )
        }
        myPageIconClickableItem(
            iconId = R.drawable.ic_ten_item,
            title = stringResource(R.string.offerwall_item_title),
            isNewDisplay = false,
            onClick = onOfferwallClick,
        )
    }
}

/**
 * Lists five buttons, each 8dp below the previous one. Their order puts TeldeDor before Pex, which
 * differs from the parameter list.
 */
@Composable
private fun ConsumePointSection(
    onDPointButtonClick: () -> Unit,
    onWaonPointButtonClick: () -> Unit,
    onPexButtonClick: () -> Unit,
    onTeldeDorButtonClick: () -> Unit,
    onAmazonGiftCardButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        // The column already adds 16dp on each side, so this extra end padding stops the heading's
        // text 32dp from the column's right edge.
        Text(
            modifier = Modifier
                .padding(top = 20.dp, end = 16.dp),
            text = stringResource(R.string.consume_point_title),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        // modifier is passed by name and the handler by position. Only the 8dp top gap is set
        // here, and size, shape and border come from ExternalServiceButton.
        DPointButton(
            modifier = Modifier
                .padding(top = 8.dp),
            onDPointButtonClick,
        )
        WaonPointButton(
            modifier = Modifier
                .padding(top = 8.dp),
            onWaonPointButtonClick,
        )
        TeldeDorButton(
            modifier = Modifier
                .padding(top = 8.dp),
            onTeldeDorButtonClick,
        )
        PexButton(
            modifier = Modifier
                .padding(top = 8.dp),
            onPexButtonClick,
        )
        AmazonGiftCardButton(
            modifier = Modifier
                .padding(top = 8.dp),
            onAmazonGiftCardButtonClick,
        )
        // The 120dp bottom padding leaves empty space below the note at the end of the scrolling
        // column.
        Text(
            modifier = Modifier.padding(top = 24.dp, bottom = 120.dp),
            text = stringResource(R.string.consume_point_note),
            color = ColorTokens.Ink,
            fontSize = 10.sp,
        )
    }
}

/**
 * This and the four buttons below differ only in which logo they place into ExternalServiceButton.
 */
@Composable
private fun DPointButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    ExternalServiceButton(
        modifier = modifier,
        content = {
            Image(painterResource(R.drawable.logo_d_point), contentDescription = null)
        },
        onClick = onClick,
    )
}

@Composable
private fun WaonPointButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    ExternalServiceButton(
        modifier = modifier,
        content = {
            Image(painterResource(R.drawable.logo_waon_point), contentDescription = null)
        },
        onClick = onClick,
    )
}

@Composable
private fun PexButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    ExternalServiceButton(
        modifier = modifier,
        content = {
            Image(painterResource(R.drawable.logo_pex), contentDescription = null)
        },
        onClick = onClick,
    )
}

@Composable
private fun TeldeDorButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    ExternalServiceButton(
        modifier = modifier,
        content = {
            Image(painterResource(R.drawable.logo_dot_money), contentDescription = null)
        },
        onClick = onClick,
    )
}

@Composable
private fun AmazonGiftCardButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    ExternalServiceButton(
        modifier = modifier,
        content = {
            Image(painterResource(R.drawable.logo_amazon_gift_card), contentDescription = null)
        },
        onClick = onClick,
    )
}

/**
 * The caller's modifier comes first, so its top padding lies outside both the border and the touch
 * area. The box fills the width and is at least 95dp tall, growing with taller content. Clip and
 * border share one 8dp rounded shape, so the ripple from clickable stays inside the outline.
 */
@Composable
private fun ExternalServiceButton(
    modifier: Modifier,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 95.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, ColorTokens.Border, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The content is centred and can be any composable; the button's look comes only from the
        // modifiers above.
        content.invoke()
    }
}
