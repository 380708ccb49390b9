package app.evsabex.presenter

import actioncreator.home.NewHomeActionCreator
import analytics.ActionDispatcher
import android.content.Context
import androidx.lifecycle.ViewModel
import app.action3.HomeBackPressed
import app.action3.HomeSessionTimerClosed
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.announcement.Popup
import jp.cyrinix.code.model.notification.NotificationDestination
import jp.cyrinix.code.model.shard.Shard

/**
 * The home screen's entry to NewHomeActionCreator: each screen event calls the action creator's
 * step for it, whose actions MainViewModel turns into what the screen shows and opens.
 */
class HomeViewModel(
    private val actionCreator: NewHomeActionCreator,
    private val dispatcher: ActionDispatcher,
    private val context: Context,
) : ViewModel() {

    private val appVersion: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun initialize() = actionCreator.trackNotificationEnabled()

    /** Once per fresh start: the home open is traced and a quest arrival effect shows if one waits. */
    fun onFirstCreate() {
        actionCreator.trackOpenHome()
        actionCreator.showQuestArrivalEffectIfNeeded()
    }

    fun loadHome() {
        actionCreator.watchQuestIfNeeded(ERROR_TAG)
        actionCreator.checkBasicProfile()
    }

    /** The gates after login (terms, popups, updates, ...) are collected by home's NewHomeFragment as it is made; none more here. */
    fun checkPopups() = Unit

    /** Back from a screen that may have changed home's data: the gates are checked afresh. */
    fun reload() = actionCreator.checkEvents(appVersion, true)

    fun handleDeepLink(deepLink: DeepLink) = actionCreator.handleDeepLink(deepLink)

    fun handleNotification(destination: NotificationDestination) =
        actionCreator.onNotificationDestination(destination)

    fun onBackPressed() = dispatcher.dispatch(HomeBackPressed)

    // The help menu asks home for the help of the tab it shows
    private val tabHelp = ui.viewmodel2.OneShotLiveData<Unit>()
    val tabHelpRequests: ui.viewmodel2.EventSource<Unit> get() = tabHelp

    fun onHelpMenuClick() = tabHelp.publish(Unit)

    // The campaign list's header asks home for the lucky-egg help
    private val luckyEggHelp = ui.viewmodel2.OneShotLiveData<Unit>()
    val luckyEggHelpRequests: ui.viewmodel2.EventSource<Unit> get() = luckyEggHelp

    fun onOpenLuckyEggPopup() = luckyEggHelp.publish(Unit)

    // Popups
    fun onPopupAccept(popup: Popup, errorTag: String) = actionCreator.readPopupWithError(popup, errorTag)

    fun onPopupDismiss(popup: Popup, errorTag: String) = actionCreator.closeAnnouncementPopup(popup, errorTag)

    /** The arrival's Close and Go mark it watched, so it shows once. */
    fun onQuestEffectClosed(errorTag: String) {
        actionCreator.watchQuest(errorTag)
        actionCreator.emitDismissEvent()
    }

    // The like popup: either button confirms the like effect, so home goes on to its later checks
    fun onLikePopupLikeList() {
        actionCreator.onClickMelbeVexGoToLikedList()
        actionCreator.confirmLikeEffect()
    }

    fun onLikePopupClose() {
        actionCreator.onClickMelbeVexClose()
        actionCreator.confirmLikeEffect()
    }

    // Notifications
    fun onNotificationPermissionRequested() = actionCreator.onNotificationPrompt()

    fun onNotificationPermissionResult() = actionCreator.onSelectedNotificationPermission()

    // Other screens' results
    fun onGartaNiaTutorialFinished() = actionCreator.startBarcodeChanceTutorial()

    fun onVelsaNixCompleted() = actionCreator.onVelsaNixProgressComplete()

    fun onHandlePointWithGacha() = actionCreator.onHandlePointClicked()

    fun onRennoRaWithGacha() = actionCreator.onRennoRaClicked()

    fun onHandlePointWithShard(shard: Shard) = actionCreator.onShardPointClicked(shard)

    fun onRennoRaWithShard(shard: Shard) = actionCreator.onShardCoinClicked(shard)

    // Gacha
    /** A retry from the gacha screen opens the ad dialog while ad-backed draws remain. */
    fun retryGacha(remaining: Int) = actionCreator.openGachaDialog(remaining > 0)

    fun onGachaAdRequested() = actionCreator.trackRewardAdStart()

    fun onGachaPanelClosed() = actionCreator.cancelRewardAd()

    fun receiveGachaReward(errorTag: String) = actionCreator.acquireGachaReward(errorTag)

    // Shard
    fun onShardFlowClick() = actionCreator.onClickShardGuideShowDetail()

    fun onShardFlowClose() = actionCreator.onClickShardGuideClose()

    fun onShardAdRequested(shard: Shard) = actionCreator.trackRewardAdStart()

    fun onShardPanelClosed() = actionCreator.cancelRewardAd()

    fun onShardItemSelected(shard: Shard) = actionCreator.onShardCoinClicked(shard)

    fun onShardRewardAdClick(remaining: Int) = actionCreator.watchShardGuide(remaining > 0)

    fun receiveShardReward(errorTag: String) = actionCreator.chargeShard(errorTag)

    fun onShardCharged(previousShardTotal: Int, charged: Int) =
        actionCreator.increaseShardGauge(previousShardTotal, charged)

    fun onShardAnimationFinished(total: Int, charged: Int, bonus: Int) =
        actionCreator.launchCoinExchange(total, bonus, charged)

    fun onShardCountUpFinished(count: Int) = actionCreator.clearShardResultDialogGauge(count)

    // Offerwall and session timer
    fun dismissOfferwall() = actionCreator.emitDismissEvent()

    /** Accepting opens the offerwall the way its deep link does (my page's offerwall entry). */
    fun onOfferwallAccepted() = actionCreator.handleDeepLink(DeepLink.OfferWall)

    fun onOfferwallDeclined() = actionCreator.cancelRewardAd()

    fun onSessionTimerAction() = closeSessionTimer()

    fun closeSessionTimer() = dispatcher.dispatch(HomeSessionTimerClosed)

    companion object {
        /** The tag the home screen registers its error dialog under. */
        const val ERROR_TAG = "NewHomeActivity"
    }
}
