/*
 * Turns incoming home-screen action objects into observable streams for the UI. Each onEvent
 * overload takes one action type and pushes a value into one or more private LiveData or
 * OneShotLiveData holders, and each holder is exposed read-only as LiveData or EventSource. Most
 * handlers forward one field or a fixed true, false or Unit. A few add logic. The terms handler
 * drops a repeat of the same agreed flag. NotificationSettingsOpened branches on tabIndex, which
 * NewHomeTabChangedAction stores. Six shard actions pass through a private mapping that builds the
 * watch-ad dialog state. tabIndex is the only shared field besides the holders, so a tab change
 * must arrive before the settings event for that branch to see it.
 */
package app.quest

import ad.reward.Feature
import app.action3.AccountLinked
import app.action3.EvsaBexShardItemClickAction
import app.action3.AnnouncementPopupFailed
import app.action3.ChargeCancelled
import app.action3.ChargeFailed
import app.action3.ChargeResultClosed
import app.action3.ChargeResultShown
import app.action3.ChargeRetried
import app.action3.DisableEvent
import app.action3.ErrorShown
import app.action3.ErrorText
import app.action3.GachaPlayStart
import app.action3.GachaRankNone
import app.action3.GachaRewardEmpty
import app.action3.GachaRewardEnded
import app.action3.GachaRewardFailed
import app.action3.GlobalMenuZenriVikAction
import app.action3.HomeAdNavigateToBarcodeInputWithDeepLinkAction
import app.action3.HomeAdNavigateToBrowserWithDeepLinkAction
import app.action3.HomeAdNavigateToCampaignDetailWithDeepLinkAction
import app.action3.HomeAdNavigateToCampaignListWithDeepLinkAction
import app.action3.HomeAdNavigateToCommodityInfoWithDeepLinkAction
import app.action3.HomeAdNavigateToMyPageWithDeepLinkAction
import app.action3.HomeAdNavigateToQuestDetailWithDeepLinkAction
import app.action3.HomeAdNavigateToQuestListWithDeepLinkAction
import app.action3.HomeAdNavigateToShardWatchAdDialogWithDeepLinkAction
import app.action3.HomeClearAction
import app.action3.HomeCloseAction
import app.action3.HomeConfirmAction
import app.action3.HomeDialogDismissAction
import app.action3.HomeEmptyStateAction
import app.action3.HomeLoadMoreAction
import app.action3.HomeLoadingAction
import app.action3.HomeOpenSettingsAction
import app.action3.HomeRefreshAction
import app.action3.HomeSelectAction
import app.action3.HomeShowAllAction
import app.action3.HomeStartAction
import app.action3.HomeStopAction
import app.action3.HomeSubmitAction
import app.action3.HomeToggleAction
import app.action3.IncludedAppBarBinding
import app.action3.LikedListOpened
import app.action3.LoadingStarted
import app.action3.MaterialText
import app.action3.MessageRepository
import app.action3.NavigationDestination
import app.action3.NewHomeAcquireGachaRewardSuccessAction
import app.action3.NewHomeChargeShardResultAction
import app.action3.NewHomeDownloadAnnouncementPopupImageErrorAction
import app.action3.NewHomeNavigateToPelriRenAction
import app.action3.NewHomeNavigateToBrowserAction
import app.action3.NewHomeNavigateToCampaignDetailWithDeepLinkAction
import app.action3.NewHomeNavigateToCommodityInfoWithDeepLinkAction
import app.action3.NewHomeNavigateToZenviRioWithNotification
import app.action3.NewHomeNavigateToMyPageWithDeepLinkAction
import app.action3.NewHomeNavigateToQuestDetailWithDeepLinkAction
import app.action3.NewHomeNavigateToShardPopupFromMyPageV3Action
import app.action3.NewHomeNavigateToShardWatchAdDialogWithDeepLinkAction
import app.action3.NewHomeOpenTermAction
import app.action3.NewHomePrepareAnnouncementPopupAction
import app.action3.NewHomePrepareQuestArrivalPopup
import app.action3.NewHomeQuestArrivalPopupAction
import app.action3.NewHomeRequestShowMaxRewardAdAction
import app.action3.NewHomeShowAnnouncementPopupDialogAction
import app.action3.NewHomeShowAnnouncementPopupDialogWithDeeplinkAction
import app.action3.NewHomeShowAnnouncementPopupImageAction
import app.action3.NewHomeShowPopupAction
import app.action3.NewHomeShowShardAction
import app.action3.NewHomeShowShardWatchAdDialogAction
import app.action3.NewHomeTabChangedAction
import app.action3.NewHomeTouchTopicsSuccessAction
import app.action3.NotificationNextEvent
import app.action3.NotificationPermissionGranted
import app.action3.NotificationSettingsOpened
import app.action3.NotificationsEnabled
import app.action3.OfflineModeEntered
import app.action3.PermissionGranted
import app.action3.PointRepository2
import app.action3.PurchaseEnabledChanged
import app.action3.ReviewPrompted
import app.action3.RewardClaimed
import app.action3.ScreenActionEvent
import app.action3.ShardChargeRequested
import app.action3.ShardChargeStarted
import app.action3.ShardDetailOpened
import app.action3.ShardGaugeCleared
import app.action3.ShardGuideClosed
import app.action3.ShardGuideClosedAlias
import app.action3.ShardGuideClosedAliasTwo
import app.action3.ShardGuideOpenedAlias
import app.action3.ShardOpenRequested
import app.action3.ShardResultDialogCompleteButtonAction
import app.action3.ShardResultDialogPointAcquisitionAction
import app.action3.ShippingInformationRemoteDataStore
import app.action3.SoundPreference
import app.action3.SubscriptionChanged
import app.action3.TextButton
import app.action3.ToggleEvent
import app.action3.TopicsEnded
import app.action3.TopicsFailed
import app.action3.UnitValue
import app.action3.UserPointExchangeTeldeDorPointLogAdapter
import app.shard.ShowFrom
import app.quest.NavigateToMyPageInfo as InterstitialAdViewModel
import app.quest.PopupAndImage as PopupWithImage
import app.quest.ShowShardWatchAdDialogInfo as ShardWatchAdDialogInfo
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.announcement.Popup
import jp.cyrinix.code.model.quest.QuestEffect
import jp.cyrinix.code.model.reward.RewardPrize
import jp.cyrinix.code.model.shard.ChargeShardResult
import jp.cyrinix.code.model.shard.Shard
import jp.cyrinix.code.model.term.TermOfServiceAgreement
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Each onEvent overload is chosen by the static type of its argument. The overloads hold no logic
 * beyond the tabIndex branch, the terms comparison, the browser external flag and the shard dialog
 * mapping. Adding an action type means adding an overload with that exact parameter type.
 */
class QuestViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {
    /**
     * Written only by the NewHomeTabChangedAction handler and read only by the
     * NotificationSettingsOpened handler. It starts at 0, so a settings event that comes before
     * any tab change takes the agreement branch.
     */
    var tabIndex: Int = 0

    private val _loading = MutableLiveData(true)
    val loading: LiveData<Boolean> get() = _loading

    /**
     * Published true on every ScreenActionEvent. The refreshRequests alias below exposes the same
     * stream.
     */
    private val _refresh = OneShotLiveData<Boolean>()
    val refresh: EventSource<Boolean> get() = _refresh

    /**
     * Starts false. Eighteen handlers below pass true or false to it through q, and they come from
     * unrelated action types. Any change to how one of them treats this flag interacts with all
     * the others.
     */
    private val _visible = MutableLiveData(false)
    val visible: LiveData<Boolean> get() = _visible

    private val _linked = OneShotLiveData<Boolean>()
    val linked: EventSource<Boolean> get() = _linked

    /**
     * Paired with _shardEnabled. LikedListOpened publishes ExchangeState(true) and
     * SubscriptionChanged publishes ExchangeState(false). In both handlers the state is published
     * before the shardEnabled value.
     */
    private val _state = OneShotLiveData<ExchangeState>()
    val state: EventSource<ExchangeState> get() = _state

    private val _used = OneShotLiveData<Boolean>()
    val used: EventSource<Boolean> get() = _used

    private val _claimed = OneShotLiveData<Boolean>()
    val claimed: EventSource<Boolean> get() = _claimed

    /**
     * Carries event.userId from NewHomeTouchTopicsSuccessAction, not a time value. The
     * questDetailFlow alias exposes this same stream.
     */
    private val _timestamp = OneShotLiveData<Long>()
    val timestamp: EventSource<Long> get() = _timestamp

    private val _tutorial = OneShotLiveData<Boolean>()
    val tutorial: EventSource<Boolean> get() = _tutorial

    private val _rating = OneShotLiveData<Boolean>()
    val rating: EventSource<Boolean> get() = _rating

    /**
     * Fed by NewHomePrepareQuestArrivalPopup. The next holder, _questEffectDetail, is fed by
     * NewHomeQuestArrivalPopupAction, so the prepare step and the show step reach observers on
     * separate streams.
     */
    private val _questEffect = OneShotLiveData<QuestEffect>()
    val questEffect: EventSource<QuestEffect> get() = _questEffect

    private val _questEffectDetail = OneShotLiveData<QuestEffect>()
    val questEffectDetail: EventSource<QuestEffect> get() = _questEffectDetail

    /**
     * Read back by its own handler through getValue() to decide whether a new agreement is worth
     * publishing.
     */
    private val _terms = OneShotLiveData<TermOfServiceAgreement>()
    val terms: EventSource<TermOfServiceAgreement> get() = _terms

    private val _event = OneShotLiveData<Unit>()
    val event: EventSource<Unit> get() = _event

    private val _notificationsEnabled = OneShotLiveData<Boolean>()
    val notificationsEnabled: EventSource<Boolean> get() = _notificationsEnabled

    private val _permissionGranted = OneShotLiveData<Boolean>()
    val permissionGranted: EventSource<Boolean> get() = _permissionGranted

    /**
     * Published from three sources. HomeToggleAction wraps a null deep link, while the two my-page
     * deep-link actions wrap their event.deepLink. Observers must therefore handle a wrapper whose
     * link is null.
     */
    private val _couponClaim = OneShotLiveData<InterstitialAdViewModel?>()
    val couponClaim: EventSource<InterstitialAdViewModel?> get() = _couponClaim

    /**
     * Nullable because it forwards event.deepLink unchanged from both the NewHome and the HomeAd
     * quest-detail actions.
     */
    private val _toQuestDetail = OneShotLiveData<DeepLink.QuestDetail?>()
    val toQuestDetail: EventSource<DeepLink.QuestDetail?> get() = _toQuestDetail

    private val _toCampaignDetail = OneShotLiveData<DeepLink.CampaignDetail?>()
    val toCampaignDetail: EventSource<DeepLink.CampaignDetail?> get() = _toCampaignDetail

    private val _toCampaignList = OneShotLiveData<DeepLink.CampaignList>()
    val toCampaignList: EventSource<DeepLink.CampaignList> get() = _toCampaignList

    private val _toQuestList = OneShotLiveData<DeepLink.QuestList>()
    val toQuestList: EventSource<DeepLink.QuestList> get() = _toQuestList

    private val _refreshQuest = OneShotLiveData<Unit>()
    val refreshQuest: EventSource<Unit> get() = _refreshQuest

    private val _displayName = OneShotLiveData<String>()
    val displayName: EventSource<String> get() = _displayName

    private val _agree = OneShotLiveData<Boolean>()
    val agree: EventSource<Boolean> get() = _agree

    /**
     * ToggleEvent publishes both this and _updateShardState, and so does a settings event on a tab
     * index of 1 or more. ShardGuideClosed publishes only _updateShardState.
     */
    private val _updateShardValue = OneShotLiveData<Boolean>()
    val updateShardValue: EventSource<Boolean> get() = _updateShardValue

    private val _updateShardState = OneShotLiveData<Boolean>()
    val updateShardState: EventSource<Boolean> get() = _updateShardState

    /**
     * Receives the URL of a browser action whose external flag is false. _userEmail below receives
     * the URL when external is true.
     */
    private val _userName = OneShotLiveData<String>()
    val userName: EventSource<String> get() = _userName

    private val _userEmail = OneShotLiveData<String>()
    val userEmail: EventSource<String> get() = _userEmail

    /**
     * Carries event.keyword from both NewHomeNavigateToPelriRenAction and
     * HomeAdNavigateToBarcodeInputWithDeepLinkAction.
     */
    private val _userPhone = OneShotLiveData<String>()
    val userPhone: EventSource<String> get() = _userPhone

    private val _showNotification = OneShotLiveData<Boolean>()
    val showNotification: EventSource<Boolean> get() = _showNotification

    /**
     * A plain MutableLiveData starting at null. NewHomeShowPopupAction passes its type to it
     * through q.
     */
    private val _userToast = MutableLiveData<NavigationDestination?>(null)
    val userToast: LiveData<NavigationDestination?> get() = _userToast

    /**
     * Starts false. HomeOpenSettingsAction passes true through q and DisableEvent passes false.
     */
    private val _userProgress = MutableLiveData<Boolean>(false)
    val userProgress: LiveData<Boolean> get() = _userProgress

    /**
     * Three popup streams fed by different announcement actions. The prepare action feeds
     * _popupShown, the show-dialog action feeds _popupDismissed, and the show-dialog-with-deeplink
     * action feeds _popupAction. The popupReceived alias exposes _popupShown.
     */
    private val _popupShown = OneShotLiveData<Popup>()
    val popupShown: EventSource<Popup> get() = _popupShown

    private val _popupDismissed = OneShotLiveData<Popup>()
    val popupDismissed: EventSource<Popup> get() = _popupDismissed

    private val _popupAction = OneShotLiveData<Popup>()
    val popupAction: EventSource<Popup> get() = _popupAction

    /**
     * Wraps event.popup and event.image together into one PopupWithImage. When the image download
     * fails, _bannerDismissed receives just the popup.
     */
    private val _bannerShown = OneShotLiveData<PopupWithImage>()
    val bannerShown: EventSource<PopupWithImage> get() = _bannerShown

    private val _bannerDismissed = OneShotLiveData<Popup>()
    val bannerDismissed: EventSource<Popup> get() = _bannerDismissed

    /**
     * Carries event.lastAborted from GlobalMenuZenriVikAction, so the published value can be true
     * or false.
     */
    private val _bannerAction = OneShotLiveData<Boolean>()
    val bannerAction: EventSource<Boolean> get() = _bannerAction

    private val _commodityInfo = OneShotLiveData<Boolean>()
    val commodityInfo: EventSource<Boolean> get() = _commodityInfo

    private val _purchaseEnabled = OneShotLiveData<Boolean>()
    val purchaseEnabled: EventSource<Boolean> get() = _purchaseEnabled

    private val _purchaseDone = OneShotLiveData<Unit>()
    val purchaseDone: EventSource<Unit> get() = _purchaseDone

    private val _toShardLink = OneShotLiveData<DeepLink.CommodityInfo?>()
    val toShardLink: EventSource<DeepLink.CommodityInfo?> get() = _toShardLink

    private val _shardDetailOpened = OneShotLiveData<Unit>()
    val shardDetailOpened: EventSource<Unit> get() = _shardDetailOpened

    /**
     * Fed by six handlers, all through toShardWatchAdDialogInfo. EvsaBexShardItemClickAction and
     * NewHomeShowShardAction use HOME, the two watch-ad deep-link actions use DEEP_LINK, and
     * NewHomeShowShardWatchAdDialogAction uses OTHER. The my-page popup action passes its own
     * event.from.
     */
    private val _toShardResult = OneShotLiveData<ShardWatchAdDialogInfo?>()
    val toShardResult: EventSource<ShardWatchAdDialogInfo?> get() = _toShardResult

    /**
     * Nullable because it forwards event.result from NewHomeChargeShardResultAction unchanged.
     * TopicsFailed fires the separate _chargeFinished stream instead.
     */
    private val _chargeResult = OneShotLiveData<ChargeShardResult?>()
    val chargeResult: EventSource<ChargeShardResult?> get() = _chargeResult

    private val _chargeFinished = OneShotLiveData<Unit>()
    val chargeFinished: EventSource<Unit> get() = _chargeFinished

    /**
     * Built from TextButton's first, second and third fields, passed positionally in that order to
     * PointExchangeRow.
     */
    private val _showChargeDetail = OneShotLiveData<PointExchangeRow?>()
    val showChargeDetail: EventSource<PointExchangeRow?> get() = _showChargeDetail

    /**
     * Carries remainingShardCount from the point-acquisition button of the shard result dialog.
     * The complete button of that dialog publishes hasReachedDailyLimit to _isShardLimitReached.
     */
    private val _pointsCount = OneShotLiveData<Int?>()
    val pointsCount: EventSource<Int?> get() = _pointsCount

    private val _coinCount = OneShotLiveData<Int?>()
    val coinCount: EventSource<Int?> get() = _coinCount

    private val _isShardLimitReached = OneShotLiveData<Boolean>()
    val isShardLimitReached: EventSource<Boolean> get() = _isShardLimitReached

    private val _shardGaugeCnt = OneShotLiveData<Int>()
    val shardGaugeCnt: EventSource<Int> get() = _shardGaugeCnt

    private val _refreshEvsaBex = OneShotLiveData<Unit>()
    val refreshEvsaBex: EventSource<Unit> get() = _refreshEvsaBex

    private val _toMaxRewardAdDialog = OneShotLiveData<Feature>()
    val toMaxRewardAdDialog: EventSource<Feature> get() = _toMaxRewardAdDialog

    /**
     * Starts false. PointRepository2 passes true through q and ShardGuideOpenedAlias passes false.
     */
    private val _networkOnline = MutableLiveData<Boolean>(false)
    val networkOnline: LiveData<Boolean> get() = _networkOnline

    /**
     * Starts false. OfflineModeEntered passes true through q and NotificationPermissionGranted
     * passes false.
     */
    private val _offlineMode = MutableLiveData<Boolean>(false)
    val offlineMode: LiveData<Boolean> get() = _offlineMode

    private val _syncOnConnect = OneShotLiveData<Unit>()
    val syncOnConnect: EventSource<Unit> get() = _syncOnConnect

    private val _retryGacha = OneShotLiveData<Unit>()
    val retryGacha: EventSource<Unit> get() = _retryGacha

    private val _disableGacha = OneShotLiveData<Unit>()
    val disableGacha: EventSource<Unit> get() = _disableGacha

    /**
     * Published true when a GachaRankNone action arrives. It is also exposed under the
     * pushEnabledFlow2 alias.
     */
    private val _selectTab = OneShotLiveData<Boolean>()
    val selectTab: EventSource<Boolean> get() = _selectTab

    private val _promoItem = OneShotLiveData<RewardPrize>()
    val promoItem: EventSource<RewardPrize> get() = _promoItem

    private val _refreshBanner = OneShotLiveData<Unit>()
    val refreshBanner: EventSource<Unit> get() = _refreshBanner

    /**
     * The charge-related Unit streams each take two sources. _retryCharge takes HomeClearAction
     * and HomeSubmitAction. _resetFilters takes ChargeFailed and HomeSelectAction. _clearSearch
     * takes ChargeCancelled and ChargeRetried.
     */
    private val _retryCharge = OneShotLiveData<Unit>()
    val retryCharge: EventSource<Unit> get() = _retryCharge
    private val _resetFilters = OneShotLiveData<Unit>()
    val resetFilters: EventSource<Unit> get() = _resetFilters
    private val _clearSearch = OneShotLiveData<Unit>()
    val clearSearch: EventSource<Unit> get() = _clearSearch

    /**
     * Published on both ChargeResultClosed and ChargeResultShown, so opening and closing a charge
     * result each fire it once.
     */
    private val _viewHowShardWorks = OneShotLiveData<Unit>()
    val viewHowShardWorks: EventSource<Unit> get() = _viewHowShardWorks
    private val _navigateToZenviRio = OneShotLiveData<Unit>()
    val navigateToZenviRio: EventSource<Unit> get() = _navigateToZenviRio

    // What home's NewHomeFragment reads, under its names
    val questEffects: EventSource<QuestEffect> get() = questEffect
    val questEffectPosted: EventSource<QuestEffect> get() = questEffectDetail
    val purchaseEnabledFlow: EventSource<Boolean> get() = purchaseEnabled
    /**
     * Exposes _timestamp, whose values are user ids from NewHomeTouchTopicsSuccessAction.
     */
    val questDetailFlow: EventSource<Long> get() = timestamp
    val termsAgreementFlow: EventSource<TermOfServiceAgreement> get() = terms
    val refreshRequests: EventSource<Boolean> get() = refresh
    val campaignListLinkFlow: EventSource<DeepLink.CampaignList> get() = toCampaignList
    val questListLinkFlow: EventSource<DeepLink.QuestList> get() = toQuestList
    /**
     * Exposes selectTab, so observers of either name get the same true value on GachaRankNone.
     */
    val pushEnabledFlow2: EventSource<Boolean> get() = selectTab
    val popupReceived: EventSource<Popup> get() = popupShown
    val bannerDismissedFlow: EventSource<Popup> get() = bannerDismissed

    /** True when the liked list opens (the like effect), false on a subscription change. */
    private val _shardEnabled = OneShotLiveData<Boolean>()
    val shardEnabled: EventSource<Boolean> get() = _shardEnabled

    /** The app must be updated (home finishes after the store dialog) or an update is offered. */
    private val _rateDialogRequests = OneShotLiveData<Unit>()
    val rateDialogRequests: EventSource<Unit> get() = _rateDialogRequests
    private val _questDialogRequests = OneShotLiveData<Unit>()
    /**
     * Published on NewHomeAppUpdateSuggestedAction, while _rateDialogRequests above is published
     * on NewHomeAppUpdateRequiredAction.
     */
    val questDialogRequests: EventSource<Unit> get() = _questDialogRequests

    fun onEvent(event: actions.NewHomeAppUpdateRequiredAction) {
        _rateDialogRequests.publish(Unit)
    }

    fun onEvent(event: actions.NewHomeAppUpdateSuggestedAction) {
        _questDialogRequests.publish(Unit)
    }

    fun onEvent(event: ScreenActionEvent) {
        _refresh.publish(true)
    }

    fun onEvent(event: AccountLinked) {
        _linked.publish(true)
    }

    fun onEvent(event: SubscriptionChanged) {
        // The state goes out before the shardEnabled value, matching the order in the
        // LikedListOpened handler, which publishes true for both.
        _state.publish(ExchangeState(false))
        _shardEnabled.publish(false)
    }

    fun onEvent(event: HomeDialogDismissAction) {
        _used.publish(true)
    }

    fun onEvent(event: ToggleEvent) {
        // Unlike ShardGuideClosed, which refreshes only the state, this handler refreshes both the
        // value and the state.
        _updateShardValue.publish(true)
        _updateShardState.publish(true)
    }

    fun onEvent(event: IncludedAppBarBinding) {
        _visible.q(true)
    }

    fun onEvent(event: MaterialText) {
        _visible.q(false)
    }

    fun onEvent(event: SoundPreference) {
        _visible.q(true)
    }

    fun onEvent(event: RewardClaimed) {
        _claimed.publish(true)
    }

    fun onEvent(event: UnitValue) {
        _visible.q(false)
    }

    fun onEvent(event: HomeStartAction) {
        _visible.q(false)
    }

    fun onEvent(event: HomeStopAction) {
        _visible.q(true)
    }

    fun onEvent(event: NewHomeTouchTopicsSuccessAction) {
        _timestamp.publish(event.userId)
    }

    fun onEvent(event: NewHomePrepareQuestArrivalPopup) {
        _questEffect.publish(event.effect)
    }

    fun onEvent(event: NewHomeQuestArrivalPopupAction) {
        _questEffectDetail.publish(event.effect)
    }

    fun onEvent(event: HomeShowAllAction) {
        _visible.q(true)
    }

    fun onEvent(event: HomeLoadMoreAction) {
        _visible.q(false)
    }

    fun onEvent(event: ShippingInformationRemoteDataStore) {
        _tutorial.publish(true)
    }

    fun onEvent(event: ReviewPrompted) {
        _rating.publish(true)
    }

    fun onEvent(event: NewHomeOpenTermAction) {
        // A new agreement is published when nothing has been stored yet, or when its agreed flag
        // differs from the stored one. For example, stored agreed=false with an incoming
        // agreed=false publishes nothing, while an incoming agreed=true publishes. Any other field
        // change with the same flag is dropped.
        if (_terms.getValue() == null) {
            _terms.publish(event.agreement)
        } else {
            // Read again instead of reusing the first read. The null check below keeps the
            // comparison safe if the value has become null in between.
            val currentValue = _terms.getValue()
            if (currentValue != null && currentValue.agreed != event.agreement.agreed) {
                _terms.publish(event.agreement)
            }
        }
    }

    fun onEvent(event: MessageRepository) {
        _event.publish(Unit)
    }

    fun onEvent(event: NotificationsEnabled) {
        _notificationsEnabled.publish(true)
    }

    fun onEvent(event: PermissionGranted) {
        _permissionGranted.publish(true)
    }

    fun onEvent(event: HomeToggleAction) {
        // Wraps a null deep link, unlike the two deep-link handlers below that reuse the same
        // stream.
        _couponClaim.publish(InterstitialAdViewModel(null))
    }

    fun onEvent(event: NewHomeNavigateToMyPageWithDeepLinkAction) {
        _couponClaim.publish(InterstitialAdViewModel(event.deepLink))
    }

    fun onEvent(event: HomeAdNavigateToMyPageWithDeepLinkAction) {
        _couponClaim.publish(InterstitialAdViewModel(event.deepLink))
    }

    fun onEvent(event: NewHomeNavigateToQuestDetailWithDeepLinkAction) {
        _toQuestDetail.publish(event.deepLink)
    }

    fun onEvent(event: HomeAdNavigateToQuestDetailWithDeepLinkAction) {
        _toQuestDetail.publish(event.deepLink)
    }

    fun onEvent(event: NewHomeNavigateToCampaignDetailWithDeepLinkAction) {
        _toCampaignDetail.publish(event.deepLink)
    }

    fun onEvent(event: HomeAdNavigateToCampaignDetailWithDeepLinkAction) {
        _toCampaignDetail.publish(event.deepLink)
    }

    fun onEvent(event: HomeAdNavigateToCampaignListWithDeepLinkAction) {
        _toCampaignList.publish(event.deepLink)
    }

    fun onEvent(event: HomeAdNavigateToQuestListWithDeepLinkAction) {
        _toQuestList.publish(event.deepLink)
    }

    fun onEvent(event: HomeConfirmAction) {
        _refreshQuest.publish(Unit)
    }

    fun onEvent(event: NewHomeNavigateToBrowserAction) {
        // Both browser handlers route the same way. For example, external=true with url u
        // publishes u to _userEmail, and external=false publishes u to _userName.
        if (event.external) {
            _userEmail.publish(event.url)
        } else {
            _userName.publish(event.url)
        }
    }

    fun onEvent(event: HomeAdNavigateToBrowserWithDeepLinkAction) {
        if (event.external) {
            _userEmail.publish(event.url)
        } else {
            _userName.publish(event.url)
        }
    }

    fun onEvent(event: NewHomeNavigateToPelriRenAction) {
        _userPhone.publish(event.keyword)
    }

    fun onEvent(event: HomeAdNavigateToBarcodeInputWithDeepLinkAction) {
        _userPhone.publish(event.keyword)
    }

    fun onEvent(event: HomeLoadingAction) {
        _visible.q(true)
    }

    fun onEvent(event: HomeEmptyStateAction) {
        _visible.q(false)
    }

    fun onEvent(event: NewHomeTabChangedAction) {
        // Stored as given, with no range check. Any value of 1 or more later sends settings events
        // to the shard update branch.
        tabIndex = event.index
    }

    fun onEvent(event: NotificationSettingsOpened) {
        // Any tab other than the first one updates the shard state instead of asking for agreement
        if (tabIndex >= 1) {
            _updateShardValue.publish(true)
            _updateShardState.publish(true)
        } else {
            // Reached for tabIndex 0, its initial value, and for any negative index. For example,
            // index 2 goes to the branch above instead.
            _agree.publish(true)
        }
    }

    fun onEvent(event: ShardGuideClosed) {
        // Also raises _showNotification, which no other handler in this class publishes.
        _updateShardState.publish(true)
        _showNotification.publish(true)
    }

    fun onEvent(event: NewHomeShowPopupAction) {
        _userToast.q(event.type)
    }

    fun onEvent(event: HomeOpenSettingsAction) {
        _userProgress.q(true)
    }

    fun onEvent(event: DisableEvent) {
        _userProgress.q(false)
    }

    fun onEvent(event: NewHomePrepareAnnouncementPopupAction) {
        _popupShown.publish(event.popup)
    }

    fun onEvent(event: NewHomeShowAnnouncementPopupDialogAction) {
        _popupDismissed.publish(event.popup)
    }

    fun onEvent(event: NewHomeShowAnnouncementPopupDialogWithDeeplinkAction) {
        _popupAction.publish(event.popup)
    }

    fun onEvent(event: LoadingStarted) {
        _visible.q(true)
    }

    fun onEvent(event: AnnouncementPopupFailed) {
        _visible.q(false)
    }

    fun onEvent(event: NewHomeShowAnnouncementPopupImageAction) {
        // The popup and image are combined so that observers receive both in one value.
        _bannerShown.publish(PopupWithImage(event.popup, event.image))
    }

    fun onEvent(event: NewHomeDownloadAnnouncementPopupImageErrorAction) {
        _bannerDismissed.publish(event.popup)
    }

    fun onEvent(event: ShardGuideClosedAlias) {
        _visible.q(true)
    }

    fun onEvent(event: ShardGuideClosedAliasTwo) {
        _visible.q(false)
    }

    fun onEvent(event: GlobalMenuZenriVikAction) {
        _bannerAction.publish(event.lastAborted)
    }

    fun onEvent(event: HomeRefreshAction) {
        _commodityInfo.publish(true)
    }

    fun onEvent(event: PurchaseEnabledChanged) {
        _purchaseEnabled.publish(event.value)
    }

    fun onEvent(event: HomeCloseAction) {
        _purchaseDone.publish(Unit)
    }

    fun onEvent(event: ErrorText) {
        _displayName.publish(event.deeplinkUrl)
    }

    fun onEvent(event: LikedListOpened) {
        // Reuses the pair of streams that SubscriptionChanged sets to false, here with true.
        _state.publish(ExchangeState(true))
        _shardEnabled.publish(true)
    }

    fun onEvent(event: NewHomeNavigateToCommodityInfoWithDeepLinkAction) {
        _toShardLink.publish(event.deepLink)
    }

    fun onEvent(event: HomeAdNavigateToCommodityInfoWithDeepLinkAction) {
        _toShardLink.publish(event.deepLink)
    }

    fun onEvent(event: EvsaBexShardItemClickAction) {
        // EvsaBex item clicks and NewHomeShowShardAction both tag the dialog as opened from HOME.
        _toShardResult.publish(event.shard.toShardWatchAdDialogInfo(ShowFrom.MyPageSource.HOME))
    }

    fun onEvent(event: NewHomeShowShardAction) {
        _toShardResult.publish(event.shard.toShardWatchAdDialogInfo(ShowFrom.MyPageSource.HOME))
    }

    fun onEvent(event: NewHomeNavigateToShardWatchAdDialogWithDeepLinkAction) {
        _toShardResult.publish(event.shard.toShardWatchAdDialogInfo(ShowFrom.MyPageSource.DEEP_LINK))
    }

    fun onEvent(event: HomeAdNavigateToShardWatchAdDialogWithDeepLinkAction) {
        _toShardResult.publish(event.shard.toShardWatchAdDialogInfo(ShowFrom.MyPageSource.DEEP_LINK))
    }

    fun onEvent(event: ShardOpenRequested) {
        _shardDetailOpened.publish(Unit)
    }

    fun onEvent(event: ShardDetailOpened) {
        _shardDetailOpened.publish(Unit)
    }

    fun onEvent(event: ShardChargeStarted) {
        _visible.q(true)
    }

    fun onEvent(event: TopicsEnded) {
        _visible.q(false)
    }

    fun onEvent(event: NewHomeChargeShardResultAction) {
        _chargeResult.publish(event.result)
    }

    fun onEvent(event: TopicsFailed) {
        _chargeFinished.publish(Unit)
    }

    fun onEvent(event: TextButton) {
        // The three fields are passed by position, so reordering them in TextButton or
        // PointExchangeRow changes the meaning silently.
        _showChargeDetail.publish(PointExchangeRow(event.first, event.second, event.third))
    }

    fun onEvent(event: ShardResultDialogPointAcquisitionAction) {
        _pointsCount.publish(event.remainingShardCount)
    }

    fun onEvent(event: UserPointExchangeTeldeDorPointLogAdapter) {
        _coinCount.publish(event.value)
    }

    fun onEvent(event: ShardResultDialogCompleteButtonAction) {
        _isShardLimitReached.publish(event.hasReachedDailyLimit)
    }

    fun onEvent(event: ShardGaugeCleared) {
        _shardGaugeCnt.publish(event.value)
    }

    fun onEvent(event: ShardChargeRequested) {
        _refreshEvsaBex.publish(Unit)
    }

    fun onEvent(event: NewHomeRequestShowMaxRewardAdAction) {
        _toMaxRewardAdDialog.publish(event.feature)
    }

    fun onEvent(event: NewHomeShowShardWatchAdDialogAction) {
        _toShardResult.publish(event.shard.toShardWatchAdDialogInfo(ShowFrom.MyPageSource.OTHER))
    }

    // Daily limit reached: button disabled without coin; not acquirable: disabled with coin; otherwise enabled
    private fun Shard.toShardWatchAdDialogInfo(from: ShowFrom.MyPageSource): ShardWatchAdDialogInfo {
        // Order matters. The daily-limit check runs before acquirable, so a shard that is both
        // limited and not acquirable gets visibleIcon = false and no coin. Swapping the
        // branches would show the coin and enable the button.
        val visibleButton = when {
            hasReachedDailyLimit() -> ShardWatchAdDialogInfo.VisibleButton.Disabled(
                visibleIcon = false,
                consumeCoin = null,
            )

            // Reached only when the daily limit is not reached. For example, acquirable=false with
            // consumeCoin 3 yields Disabled(visibleIcon = true, consumeCoin = 3).
            !acquirable -> ShardWatchAdDialogInfo.VisibleButton.Disabled(
                visibleIcon = true,
                consumeCoin = consumeCoin,
            )

            else -> ShardWatchAdDialogInfo.VisibleButton.Enabled(consumeCoin)
        }
        // Shows DailyLimit whenever the button is disabled and DailyRemaining only when it is
        // enabled. For example, a shard under its limit and acquirable shows
        // DailyRemaining(dailyRemaining). hasReachedDailyLimit() is called a second time here, so
        // the button and the message agree only if it returns the same result both times.
        val messageText = if (hasReachedDailyLimit() || !acquirable) {
            ShardWatchAdDialogInfo.MessageText.DailyLimit(dailyLimit)
        } else {
            ShardWatchAdDialogInfo.MessageText.DailyRemaining(dailyRemaining)
        }
        // Arguments are positional: min and max charge values, then the button, the message and
        // the source tag.
        return ShardWatchAdDialogInfo(minChargeValue, maxChargeValue, visibleButton, messageText, from)
    }

    fun onEvent(event: PointRepository2) {
        _networkOnline.q(true)
    }

    fun onEvent(event: ShardGuideOpenedAlias) {
        _networkOnline.q(false)
    }

    fun onEvent(event: OfflineModeEntered) {
        _offlineMode.q(true)
    }

    fun onEvent(event: NotificationPermissionGranted) {
        _offlineMode.q(false)
    }

    fun onEvent(event: NotificationNextEvent) {
        _syncOnConnect.publish(Unit)
    }

    fun onEvent(event: NewHomeNavigateToShardPopupFromMyPageV3Action) {
        // The only mapping caller that takes its source tag from the event rather than a fixed
        // ShowFrom constant.
        _toShardResult.publish(event.shard.toShardWatchAdDialogInfo(event.from))
    }

    fun onEvent(event: GachaPlayStart) {
        _visible.q(true)
    }

    fun onEvent(event: ErrorShown) {
        _visible.q(false)
    }

    fun onEvent(event: GachaRewardFailed) {
        _retryGacha.publish(Unit)
    }

    fun onEvent(event: GachaRewardEmpty) {
        _disableGacha.publish(Unit)
    }

    /**
     * The parameter is named action rather than event. The overload is still chosen by its
     * GachaRankNone type alone.
     */
    fun onEvent(action: GachaRankNone) {
        _selectTab.publish(true)
    }

    fun onEvent(event: NewHomeAcquireGachaRewardSuccessAction) {
        _promoItem.publish(event.prize)
    }

    fun onEvent(event: GachaRewardEnded) {
        _refreshBanner.publish(Unit)
    }

    /**
     * Cancel and retry of a charge both clear the search through the same stream.
     */
    fun onEvent(event: ChargeCancelled) {
        _clearSearch.publish(Unit)
    }

    fun onEvent(event: ChargeRetried) {
        _clearSearch.publish(Unit)
    }

    /**
     * A failed charge and a home selection both reset the filters.
     */
    fun onEvent(event: ChargeFailed) {
        _resetFilters.publish(Unit)
    }

    fun onEvent(event: HomeSelectAction) {
        _resetFilters.publish(Unit)
    }

    /**
     * Clear and submit on home both fire the charge retry stream.
     */
    fun onEvent(event: HomeClearAction) {
        _retryCharge.publish(Unit)
    }

    fun onEvent(event: HomeSubmitAction) {
        _retryCharge.publish(Unit)
    }

    fun onEvent(event: ChargeResultClosed) {
        _viewHowShardWorks.publish(Unit)
    }

    fun onEvent(event: ChargeResultShown) {
        _viewHowShardWorks.publish(Unit)
    }

    /**
     * The only source of _navigateToZenviRio. It publishes Unit and forwards nothing from the
     * event.
     */
    fun onEvent(event: NewHomeNavigateToZenviRioWithNotification) {
        _navigateToZenviRio.publish(Unit)
    }
}
