package mainhome

import actions.IncreaseShardResultDialogGaugeAction
import actions.NewHomeGachaRewardShownAction
import actions.NewHomeNavigateToPointHistoryAction
import actions.NewHomeNavigateToPurchaseListAction
import actions.NewHomeNavigateToQuestRecommendChainListAction
import actions.NewHomeNavigateToWithdrawAction
import actions.NewHomeOpenAquosTvTermsOfServiceAction
import actions.NewHomeShowNotificationDescriptionAction
import actions.NewHomeShowShardGuideAction
import actions.ShardResultDialogDailyRemainingAction
import app.action3.ShardResultDialogCompleteButtonAction
import ad.reward.Feature
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action3.AnnouncementPopupFailed
import app.action3.DisableEvent
import app.action3.ErrorShown
import app.action3.GachaPlayStart
import app.action3.GlobalMenuZenriVikAction
import app.action3.GotoKazashiAction
import app.action3.GotoReviewAction
import app.action3.HomeBackPressed
import app.action3.HomeClearAction
import app.action3.HomeDialogDismissAction
import app.action3.HomeOpenSettingsAction
import app.action3.HomeSessionTimerClosed
import app.action3.HomeRefreshAction
import app.action3.LikedListOpened
import app.action3.LoadingStarted
import app.action3.NavigationDestination
import app.action3.NewHomeAcquireGachaRewardSuccessAction
import app.action3.NewHomeChargeShardResultAction
import app.action3.NewHomeNavigateToBrowserAction
import app.action3.NewHomeNavigateToCampaignDetailWithDeepLinkAction
import app.action3.NewHomeNavigateToCommodityInfoWithDeepLinkAction
import app.action3.NewHomeNavigateToMyPageWithDeepLinkAction
import app.action3.NewHomeNavigateToPelriRenAction
import app.action3.NewHomeNavigateToQuestDetailWithDeepLinkAction
import app.action3.NewHomeNavigateToShardWatchAdDialogWithDeepLinkAction
import app.action3.NewHomeNavigateToZenviRioWithNotification
import app.action3.NewHomeNavigateWithAnnouncementPopupDeeplinkAction
import app.action3.NewHomeQuestArrivalPopupAction
import app.action3.NewHomeRequestShowMaxRewardAdAction
import app.action3.NewHomeShowAnnouncementPopupDialogAction
import app.action3.NewHomeShowAnnouncementPopupDialogWithDeeplinkAction
import app.action3.NewHomeShowAnnouncementPopupImageAction
import app.action3.NewHomeShowPopupAction
import app.action3.NewHomeShowShardAction
import app.action3.NewHomeShowShardWatchAdDialogAction
import app.action3.NewHomeNavigateToShardPopupFromMyPageV3Action
import app.action3.NotificationSettingsOpened
import app.action3.OpenRewardAdAction
import app.action3.RegistrationPendingAction
import app.action3.RegistrationSubmittedAction
import app.action3.ScreenActionEvent
import app.action3.ShardChargeStarted
import app.action3.ShardGaugeCleared
import app.action3.ShardPopupOpened
import app.action3.ShardResultDialogPointAcquisitionAction
import app.action3.TopicsEnded
import app.action3.TopicsFailed
import app.action3.TransferProgressChanged
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.announcement.Popup
import jp.cyrinix.code.model.quest.QuestEffect
import jp.cyrinix.code.model.reward.RewardPrize
import jp.cyrinix.code.model.shard.ChargeShardResult
import jp.cyrinix.code.model.shard.Shard
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel

/**
 * Receives the actions that home's action creators dispatch and turns them into what the home
 * screen shows (loading, panes) and the screens it opens (one-off events).
 */
class MainViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {

    /** An announcement popup with its downloaded image. */
    data class PopupAndImage(val popup: Popup, val image: android.graphics.Bitmap)

    /** A shard gauge step: total before, the part that fits, and what is left over. */
    data class ShardAnimation(val total: Int, val charged: Int, val bonus: Int)

    private val _isHelpMenuVisible = MutableLiveData(true)
    val isHelpMenuVisible: LiveData<Boolean> = _isHelpMenuVisible
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading
    private val _isPurchaseTutorialVisible = MutableLiveData(false)
    val isPurchaseTutorialVisible: LiveData<Boolean> = _isPurchaseTutorialVisible
    private val _isSessionTimerVisible = MutableLiveData(false)
    val isSessionTimerVisible: LiveData<Boolean> = _isSessionTimerVisible
    private val _isNotificationPermissionPaneVisible = MutableLiveData(false)
    val isNotificationPermissionPaneVisible: LiveData<Boolean> = _isNotificationPermissionPaneVisible
    private val _navigationDestination = MutableLiveData<NavigationDestination?>()
    val navigationDestination: LiveData<NavigationDestination?> = _navigationDestination

    val showHousehold = LiveEvent<Boolean>()
    val showPreCamera = LiveEvent<Boolean>()
    val showPrideMexList = LiveEvent<PastPurchaseListRequest>()
    val showLanleDor = LiveEvent<Boolean>()
    val showProfileInput = LiveEvent<Unit>()
    val showAskProfileDialog = LiveEvent<Unit>()
    val finishActivity = LiveEvent<Boolean>()
    val showZenriVik = LiveEvent<Boolean>()
    val showVelsaNixProgress = LiveEvent<Boolean>()
    val showWithdraw = LiveEvent<Unit>()
    val showTeltaRo = LiveEvent<Unit>()
    val showMyPage = LiveEvent<NewHomeNavigateToMyPageWithDeepLinkAction>()
    val showQuestDetail = LiveEvent<DeepLink.QuestDetail>()
    val showCampaignDetail = LiveEvent<DeepLink.CampaignDetail>()
    val showCommodityInfo = LiveEvent<DeepLink.CommodityInfo>()
    val showRennoRa = LiveEvent<Unit>()
    val showPrideMexListFromMenu = LiveEvent<Unit>()
    val showPointHistory = LiveEvent<Unit>()
    val showCoinHistory = LiveEvent<Unit>()
    val showLorvaDex = LiveEvent<Unit>()
    val showZenviRio = LiveEvent<Unit>()
    val shareText = LiveEvent<String>()
    val openUrl = LiveEvent<String>()
    val showPreCameraWithSource = LiveEvent<String>()
    val showPopup = LiveEvent<Popup>()
    val showConfirmPopup = LiveEvent<Popup>()
    val showImagePopup = LiveEvent<PopupAndImage>()
    val showShardFlow = LiveEvent<Boolean>()
    val showGachaPopup = LiveEvent<Unit>()
    val showOfferwall = LiveEvent<Unit>()
    val openDeepLink = LiveEvent<String>()
    val purchaseUpdate = LiveEvent<Shard>()
    val shardCharged = LiveEvent<ChargeShardResult>()
    val shardAnimation = LiveEvent<ShardAnimation>()
    val shardCountUp = LiveEvent<Int>()
    val shardResult = LiveEvent<Int>()
    val shardCompleted = LiveEvent<Boolean>()
    val shardStatus = LiveEvent<Shard>()
    val shardReceived = LiveEvent<Int>()
    val hideShardProgress = LiveEvent<Unit>()
    val requestRewardAd = LiveEvent<Feature>()
    val confirmShardReward = LiveEvent<Unit>()
    val questEffect = LiveEvent<QuestEffect>()
    val requestNotificationPermission = LiveEvent<Unit>()
    val showPrivilegeError = LiveEvent<Unit>()
    val confirmGachaReward = LiveEvent<Unit>()
    val showPrivilegeTransferError = LiveEvent<Boolean>()
    val showGacha = LiveEvent<RewardPrize>()
    val showGartaNiaTutorial = LiveEvent<Unit>()

    /** The purchase tutorial's popup was confirmed: the receipt capture tutorial opens. */
    fun onTutorialConfirmed() = showGartaNiaTutorial.publish(Unit)

    /** Back from the tutorials, the pane points at Register while the global menu's lock holds (StateViewModel). */
    fun onEvent(action: HomeOpenSettingsAction) = _isPurchaseTutorialVisible.setValue(true)

    /** The lock lifts (a registered purchase, see LanleDorActivity): the pane goes. */
    fun onEvent(action: DisableEvent) = _isPurchaseTutorialVisible.setValue(false)

    // Deep links (NewHomeActionCreator.navigateWithDeepLink)
    fun onEvent(action: NewHomeNavigateToMyPageWithDeepLinkAction) = showMyPage.publish(action)

    // The ad tab's deep links open the same screens as home's own
    fun onEvent(action: app.action3.HomeAdNavigateToMyPageWithDeepLinkAction) =
        showMyPage.publish(NewHomeNavigateToMyPageWithDeepLinkAction(action.deepLink))

    fun onEvent(action: app.action3.HomeAdNavigateToQuestDetailWithDeepLinkAction) = showQuestDetail.publish(action.deepLink)

    fun onEvent(action: app.action3.HomeAdNavigateToCampaignDetailWithDeepLinkAction) =
        showCampaignDetail.publish(action.deepLink)

    fun onEvent(action: app.action3.HomeAdNavigateToCommodityInfoWithDeepLinkAction) =
        showCommodityInfo.publish(action.deepLink)

    fun onEvent(action: app.action3.HomeAdNavigateToBrowserWithDeepLinkAction) = openUrl.publish(action.url)

    fun onEvent(action: app.action3.HomeAdNavigateToBarcodeInputWithDeepLinkAction) =
        showPreCameraWithSource.publish(action.keyword)

    fun onEvent(action: app.action3.HomeAdNavigateToShardWatchAdDialogWithDeepLinkAction) =
        purchaseUpdate.publish(action.shard)

    fun onEvent(action: NewHomeNavigateToQuestDetailWithDeepLinkAction) = showQuestDetail.publish(action.deepLink)

    fun onEvent(action: NewHomeNavigateToCampaignDetailWithDeepLinkAction) =
        showCampaignDetail.publish(action.deepLink)

    fun onEvent(action: NewHomeNavigateToCommodityInfoWithDeepLinkAction) =
        showCommodityInfo.publish(action.deepLink)

    fun onEvent(action: NewHomeNavigateToBrowserAction) = openUrl.publish(action.url)

    fun onEvent(action: NewHomeNavigateToPelriRenAction) = showPreCameraWithSource.publish(action.keyword)

    /** The shard link opens the shard popup for the shard it read. */
    fun onEvent(action: NewHomeNavigateToShardWatchAdDialogWithDeepLinkAction) = purchaseUpdate.publish(action.shard)

    fun onEvent(action: NewHomeNavigateToWithdrawAction) = showWithdraw.publish(Unit)

    fun onEvent(action: NewHomeNavigateToPurchaseListAction) =
        showPrideMexList.publish(PastPurchaseListRequest(showAll = false))

    /** The like popup's button: the past purchases open on their like list. */
    fun onEvent(action: LikedListOpened) = showPrideMexList.publish(PastPurchaseListRequest(showAll = true))

    fun onEvent(action: NewHomeNavigateToPointHistoryAction) = showPointHistory.publish(Unit)

    /** The coin-history link dispatches HomeClearAction. */
    fun onEvent(action: HomeClearAction) = showCoinHistory.publish(Unit)

    fun onEvent(action: NewHomeNavigateToQuestRecommendChainListAction) = showLorvaDex.publish(Unit)

    fun onEvent(action: NewHomeNavigateToZenviRioWithNotification) = showZenviRio.publish(Unit)

    fun onEvent(action: NewHomeNavigateWithAnnouncementPopupDeeplinkAction) =
        openDeepLink.publish(action.deeplinkUrl)

    // Gates and popups
    fun onEvent(action: NewHomeOpenAquosTvTermsOfServiceAction) = showTeltaRo.publish(Unit)

    fun onEvent(action: NewHomeShowPopupAction) {
        _navigationDestination.value = action.type
    }

    fun onEvent(action: NewHomeShowAnnouncementPopupDialogAction) = showPopup.publish(action.popup)

    fun onEvent(action: NewHomeShowAnnouncementPopupDialogWithDeeplinkAction) = showConfirmPopup.publish(action.popup)

    fun onEvent(action: NewHomeShowAnnouncementPopupImageAction) =
        showImagePopup.publish(PopupAndImage(action.popup, action.image))

    fun onEvent(action: NewHomeQuestArrivalPopupAction) = questEffect.publish(action.effect)

    fun onEvent(action: NewHomeShowShardGuideAction) = showShardFlow.publish(true)

    fun onEvent(action: NewHomeShowNotificationDescriptionAction) {
        _isNotificationPermissionPaneVisible.value = true
    }

    /** The pane's button asks for the permission and the pane closes. */
    fun onEvent(action: NotificationSettingsOpened) {
        _isNotificationPermissionPaneVisible.value = false
        requestNotificationPermission.publish(Unit)
    }

    // Loading: each start action is paired with an end action sent on every exit.
    fun onEvent(action: LoadingStarted) = _isLoading.setValue(true)

    fun onEvent(action: AnnouncementPopupFailed) = _isLoading.setValue(false)

    fun onEvent(action: GachaPlayStart) = _isLoading.setValue(true)

    fun onEvent(action: ErrorShown) = _isLoading.setValue(false)

    fun onEvent(action: ShardChargeStarted) = _isLoading.setValue(true)

    fun onEvent(action: TopicsEnded) = _isLoading.setValue(false)

    // Gacha and shard
    fun onEvent(action: NewHomeAcquireGachaRewardSuccessAction) = showGacha.publish(action.prize)

    fun onEvent(action: NewHomeChargeShardResultAction) = shardCharged.publish(action.result)

    /** A charge that timed out asks to receive the reward again. */
    fun onEvent(action: TopicsFailed) = confirmShardReward.publish(Unit)

    fun onEvent(action: NewHomeShowShardAction) = purchaseUpdate.publish(action.shard)

    fun onEvent(action: NewHomeShowShardWatchAdDialogAction) = purchaseUpdate.publish(action.shard)

    /** From the point or coin hub (FromHandlePoint/RennoRaWithShard): the shard panel opens. */
    fun onEvent(action: NewHomeNavigateToShardPopupFromMyPageV3Action) = purchaseUpdate.publish(action.shard)

    /** A gacha link with a reward to show asks to receive it. */
    fun onEvent(action: NewHomeGachaRewardShownAction) = confirmGachaReward.publish(Unit)

    fun onEvent(action: NewHomeRequestShowMaxRewardAdAction) = requestRewardAd.publish(action.feature)

    fun onEvent(action: IncreaseShardResultDialogGaugeAction) =
        shardAnimation.publish(
            ShardAnimation(action.currentGauge, action.newlyIncreaseAmount, action.remainAmount),
        )

    fun onEvent(action: ShardResultDialogDailyRemainingAction) = shardResult.publish(action.dailyRemaining)

    /** No shard left to acquire: the card shows its completed message and end button. */
    fun onEvent(action: ShardResultDialogCompleteButtonAction) = shardCompleted.publish(action.hasReachedDailyLimit)

    /** The gauge filled: it counts up, then is cleared with what was left over. */
    fun onEvent(action: ShardResultDialogPointAcquisitionAction) = shardCountUp.publish(action.remainingShardCount)

    /** The cleared gauge receives what was left over, charged from 0. */
    fun onEvent(action: ShardGaugeCleared) = shardReceived.publish(action.value)

    /** From the point or coin hub (FromHandlePoint/RennoRaWithGacha): the gacha start popup opens. */
    fun onEvent(action: ShardPopupOpened) = showGachaPopup.publish(Unit)

    /** From all matters' reward row (EvsaBexActionCreator.openRewardAd): the same popup. */
    fun onEvent(action: OpenRewardAdAction) = showGachaPopup.publish(Unit)

    fun onEvent(action: TransferProgressChanged) {
        if (action.inProgress) showVelsaNixProgress.publish(true)
    }

    // Global menu (GlobalMenuActionCreator)
    fun onEvent(action: GotoKazashiAction) = showPreCamera.publish(true)

    fun onEvent(action: GotoReviewAction) = showPrideMexListFromMenu.publish(Unit)

    fun onEvent(action: RegistrationSubmittedAction) = showLanleDor.publish(true)

    fun onEvent(action: RegistrationPendingAction) = showAskProfileDialog.publish(Unit)

    /** Register past the tutorial with a basic profile opens the new purchase (the `used` of the first commit's home model). */
    fun onEvent(action: HomeDialogDismissAction) = showLanleDor.publish(true)

    /** The household button: "aborted" opens the transfer with true, "required" with false. */
    fun onEvent(action: GlobalMenuZenriVikAction) = showZenriVik.publish(action.lastAborted)

    /** The household button while a transfer is in progress. */
    fun onEvent(action: HomeRefreshAction) = showVelsaNixProgress.publish(true)

    /** The household button with no transfer to wait for. */
    fun onEvent(action: ScreenActionEvent) = showHousehold.publish(true)

    /** Back with nothing else open finishes home. */
    fun onEvent(action: HomeBackPressed) = finishActivity.publish(true)

    /** Home's session timer closes. */
    fun onEvent(action: HomeSessionTimerClosed) {
        _isSessionTimerVisible.value = false
    }
}
