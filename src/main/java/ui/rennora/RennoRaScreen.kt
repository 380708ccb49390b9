/*
 * Compose UI that renders StoreViewModel state and forwards taps. One LaunchedEffect sends the
 * opening action and then collects effects for the screen's lifetime, mapping each CallAction to
 * one of the caller's lambdas. The LazyColumn lists the balance row, fixed section pieces from
 * RennoRaComposables, two fixed consume rows, one row per lucky egg and the link rows.
 * state.visibleDialog picks at most one dialog, and each of its buttons reports back as a
 * ViewAction so the view model can act on it or clear it.
 */
package ui.rennora

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.compose.ColorTokens
import app.ui.compose.CodeTopAppBar
import app.ui.compose.ImageSource
import app.ui.compose.PointText
import app.ui.compose.showDialogWithStringTitle
import app.ui.compose.showResourceTextDialog
import app.viewmodel.contract.CallAction
import app.viewmodel.contract.RennoRaState.RennoRaDialog
import app.viewmodel.contract.StoreViewModel
import app.viewmodel.contract.ViewAction
import jp.cyrinix.code.model.shard.Shard

/**
 * The coin hub as RennoRaActivity shows it: the coin balance, the ways to use coins (gacha, shard,
 * lucky eggs) and to get them (purchase registration, past purchases, movement bottle). Taps go to
 * the view model as ViewActions; its CallAction effects become the activity's navigation calls.
 */
@Composable
fun RennoRaScreen(
    viewModel: StoreViewModel,
    onCoinHistoryClicked: () -> Unit,
    onLanleDorClicked: () -> Unit,
    onPrideMexListClicked: () -> Unit,
    onGachaClicked: () -> Unit,
    onShardSelected: (Shard) -> Unit,
    onNewCampaignDetailSelected: (Long) -> Unit,
    onZenviRioSelected: () -> Unit,
    onCompletedShardAll: () -> Unit,
) {
    // getCurrentState seeds observeAsState, so the first frame has data before the LiveData emits.
    val state = viewModel.getState().observeAsState(viewModel.getCurrentState()).value
    // One lambda for every tap, so each row and dialog button only has to build a ViewAction.
    val send: (ViewAction) -> Unit = { viewModel.sendEvent(it) }

    // Keyed on Unit, so this runs once per entry into composition. The action is sent before
    // collecting because collect below does not return while the screen is composed.
    LaunchedEffect(Unit) {
        // The view model loads the balance, the shard terms and the lucky eggs on this action.
        send(ViewAction.OnClickShardDialog)
        // Effects are matched by type; the ones with data pass campaignId or shard on to the
        // caller.
        viewModel.getEffects().collect { effect ->
            when (effect) {
                // Both CallShowHome and CallBackPress end in onCompletedShardAll.
                CallAction.CallShowHome -> onCompletedShardAll()
                CallAction.CallBackPress -> onCompletedShardAll()
                // CallCloseDialog reaches onGachaClicked, and CallRefresh reaches
                // onLanleDorClicked.
                CallAction.CallCloseDialog -> onGachaClicked()
                CallAction.CallRefresh -> onLanleDorClicked()
                CallAction.CallZenviRio -> onZenviRioSelected()
                is CallAction.CallNewCampaignDetail -> onNewCampaignDetailSelected(effect.campaignId)
                is CallAction.CallShard -> onShardSelected(effect.shard)
            }
        }
    }

    // The top bar's back arrow goes to the view model as OnBackPress rather than calling a caller
    // lambda.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                title = stringResource(R.string.renno_ra_title),
                onNavigationClick = { send(ViewAction.OnBackPress) },
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding).fillMaxSize().background(ColorTokens.white)) {
            // The balance row calls onCoinHistoryClicked directly, without a round trip through
            // the view model.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onCoinHistoryClicked).padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.renno_ra_current_coin),
                        modifier = Modifier.weight(1f),
                        color = ColorTokens.ink,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // Shows state.currentCodeCoin as given; the value arrives from the view model
                    // after the opening action.
                    PointText(value = state.currentCodeCoin)
                }
            }
            // Section pieces are item contents from RennoRaComposables. getDividerItem and
            // getSpacerItem are called on each composition, while the others are properties.
            item(content = RennoRaComposables.getDividerItem())
            item(content = RennoRaComposables.upperSectionSpaceItem)
            item(content = RennoRaComposables.upperSectionTitleItem)
            item {
                // The gacha row's amount is fixed at 0, and its tap sends OnClickCloseDialog.
                RennoRaCurrentCoinConsumeItem(
                    imageRes = R.drawable.renno_ra_gacha,
                    summary = stringResource(R.string.renno_ra_gacha),
                    amount = 0,
                    onClick = { send(ViewAction.OnClickCloseDialog) },
                    isDividerVisible = true,
                )
            }
            item {
                // Cost and daily limit both come from state; shardExchangePerDay fills the
                // conditions string's placeholder. A tap sends OnClickHome.
                RennoRaCurrentCoinConsumeItem(
                    imageRes = R.drawable.renno_ra_shard,
                    summary = stringResource(R.string.renno_ra_shard),
                    amount = state.shardExchangeCoinRate,
                    conditions = stringResource(R.string.renno_ra_shard_conditions, state.shardExchangePerDay),
                    onClick = { send(ViewAction.OnClickHome) },
                    isDividerVisible = true,
                )
            }
            // One row per lucky egg, in the order state gives. Each image loads from its URL, and
            // a tap carries that egg's id.
            items(state.luckyEggs) { egg ->
                CurrentCoinConsumeContent(
                    source = ImageSource.Url(egg.imageUrl),
                    summary = egg.summary,
                    amount = egg.coin,
                    onClick = { send(ViewAction.OnClickLuckyEgg(egg.id)) },
                    isDividerVisible = true,
                )
            }
            item(content = RennoRaComposables.lowerSectionSpaceItem)
            item(content = RennoRaComposables.lowerSectionTitleItem)
            item(content = RennoRaComposables.lowerSectionFirstSubTitleItem)
            // Registering a purchase goes through the view model as OnClickGacha, while the past
            // purchases row below calls its callback directly.
            item { LinkRow(stringResource(R.string.renno_ra_register_purchase)) { send(ViewAction.OnClickGacha) } }
            item { LinkRow(stringResource(R.string.renno_ra_past_purchases), onPrideMexListClicked) }
            item(content = RennoRaComposables.lowerSectionSecondSubTitleItem)
            // OnClickZenviRio goes to the view model; only a CallZenviRio effect reaches
            // onZenviRioSelected.
            item { LinkRow(stringResource(R.string.movement_bottle_item_title)) { send(ViewAction.OnClickZenviRio) } }
            item(content = RennoRaComposables.getSpacerItem())
        }
    }

    // Dialogs come from state rather than effects, so one stays up across recompositions until the
    // view model clears visibleDialog. Every way out of a dialog sends an action for that.
    when (val dialog = state.visibleDialog) {
        // Both an outside tap and Close send OnClickCoinShortage.
        RennoRaDialog.EncourageRegistrationDialog -> showResourceTextDialog(
            onDismissRequest = { send(ViewAction.OnClickCoinShortage) },
            title = R.string.congrats_title_with_point,
            text = R.string.congrats_text_with_point,
            confirmButton = R.string.close,
            onConfirmButtonClick = { send(ViewAction.OnClickCoinShortage) },
        )
        // OK sends true, while Cancel and outside taps send false, so one action carries the
        // choice. The shard variant below does the same and also passes its shard.
        RennoRaDialog.GachaConfirmGoToHomeDialog -> showDialogWithStringTitle(
            onDismissRequest = { send(ViewAction.OnDismissGachaConfirmGoToHomeDialog(false)) },
            text = R.string.confirm_home_navigation_message,
            confirmButton = R.string.ok,
            onConfirmButtonClick = { send(ViewAction.OnDismissGachaConfirmGoToHomeDialog(true)) },
            dismissButton = R.string.cancel,
            onDismissButtonClick = { send(ViewAction.OnDismissGachaConfirmGoToHomeDialog(false)) },
        )
        // Both day-limit dialogs have a single OK that sends the same action as dismissing.
        RennoRaDialog.GachaDayLimitDialog -> showResourceTextDialog(
            onDismissRequest = { send(ViewAction.OnDismissGachaDayLimit) },
            title = R.string.dialog_title_now_unavailable,
            text = R.string.please_use_after_Second,
            confirmButton = R.string.ok,
            onConfirmButtonClick = { send(ViewAction.OnDismissGachaDayLimit) },
        )
        RennoRaDialog.ShardDayLimitDialog -> showResourceTextDialog(
            onDismissRequest = { send(ViewAction.OnDismissShardDayLimit) },
            title = R.string.dialog_title_use_after_Shard,
            text = R.string.please_use_after_second_one_per_day,
            confirmButton = R.string.ok,
            onConfirmButtonClick = { send(ViewAction.OnDismissShardDayLimit) },
        )
        // OK and an outside tap both send OnDismissCoinShortage.
        RennoRaDialog.ShardCoinShortageDialog -> showResourceTextDialog(
            onDismissRequest = { send(ViewAction.OnDismissCoinShortage) },
            title = R.string.shard_coin_shortage_title,
            text = R.string.shard_coin_shortage_text,
            confirmButton = R.string.ok,
            onConfirmButtonClick = { send(ViewAction.OnDismissCoinShortage) },
        )
        is RennoRaDialog.ShardConfirmGoToHome -> showDialogWithStringTitle(
            onDismissRequest = { send(ViewAction.OnDismissShardConfirmGoToHomeDialog(false, dialog.shard)) },
            text = R.string.confirm_home_navigation_message,
            confirmButton = R.string.ok,
            onConfirmButtonClick = { send(ViewAction.OnDismissShardConfirmGoToHomeDialog(true, dialog.shard)) },
            dismissButton = R.string.cancel,
            onDismissButtonClick = { send(ViewAction.OnDismissShardConfirmGoToHomeDialog(false, dialog.shard)) },
        )
        // null means no dialog is up.
        null -> Unit
    }
}

/**
 * A full-width tappable text row with a divider under it, used for the link section.
 */
@Composable
private fun LinkRow(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        color = ColorTokens.ink,
        fontSize = 14.sp,
    )
    // Drawn under every link row, the last one included.
    Divider(color = ColorTokens.gray200)
}
