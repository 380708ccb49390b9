/*
 * Turns home-screen events, deep links and values read from repositories into actions sent through
 * the dispatcher, and sends fa tracking calls along the way. Public entry points either dispatch
 * at once or launch a coroutine in viewModelScope that calls a suspend helper such as
 * navigateWithDeepLink, readAnnouncementPopup, processAfterIncreaseShardResultDialogGauge or
 * requestShowShardRewardAdIfAdReady. Flow values are handled by inner FlowCollector classes that
 * turn each emitted value into dispatches, usually after take(1) or first() so that only one value
 * is read. Most network-backed calls follow one order: a start action, then a result action or a
 * mapException error action, then a closing action in finally that is sent whether the call
 * succeeds or fails. All fields are read-only references, so any state lives in the repositories
 * and in whatever consumes the dispatched actions.
 */
package actioncreator.home

import actions.IncreaseShardResultDialogGaugeAction
import actions.NewHomeAppUpdateRequiredAction
import actions.NewHomeAppUpdateSuggestedAction
import actions.NewHomeGachaRewardShownAction
import actions.NewHomeNavigateToPointHistoryAction
import actions.NewHomeNavigateToPurchaseListAction
import actions.NewHomeNavigateToQuestRecommendChainListAction
import actions.NewHomeNavigateToWithdrawAction
import actions.NewHomeOpenAquosTvTermsOfServiceAction
import actions.NewHomeOpenTopicsAction
import actions.NewHomeShardRewardAdRequestedAction
import actions.NewHomeShowNotificationDescriptionAction
import actions.NewHomeShowOfflineAction
import actions.NewHomeShowShardGuideAction
import actions.ShardResultDialogDailyRemainingAction
import ad.reward.Feature
import analytics.ActionDispatcher
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.CrashReporter
import analytics.NotificationChannelChecker
import analytics.PerformanceMonitor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import api.BitmapFetcher
import app.action3.*
import app.action3.HomeClearAction
import app.action3.HomeCloseAction
import app.action3.HomeLoadMoreAction
import app.action3.HomeShowAllAction
import app.action3.NavigationDestination
import app.action3.NewHomeNavigateToBrowserAction
import app.action3.NewHomeNavigateToCampaignDetailWithDeepLinkAction
import app.action3.NewHomeNavigateToCommodityInfoWithDeepLinkAction
import app.action3.NewHomeNavigateToMyPageWithDeepLinkAction
import app.action3.NewHomeNavigateToPelriRenAction
import app.action3.NewHomeNavigateToQuestDetailWithDeepLinkAction
import app.action3.NewHomeNavigateToShardWatchAdDialogWithDeepLinkAction
import app.action3.NewHomeNavigateWithAnnouncementPopupDeeplinkAction
import app.action3.NewHomeOpenTermAction
import app.action3.NewHomePrepareAnnouncementPopupAction
import app.action3.NewHomePrepareQuestArrivalPopup
import app.action3.NewHomeRequestShowMaxRewardAdAction
import app.action3.NewHomeShowPopupAction
import app.action3.NewHomeShowShardWatchAdDialogAction
import app.action3.ResetEvent
import app.action3.RetryDialogEvent
import app.action3.RetryEvent
import app.action3.ShakeDialogEvent
import app.action3.ShakeEvent
import app.action3.ShardResultDialogCompleteButtonAction
import app.action3.ShardResultDialogPointAcquisitionAction
import app.errors.ExceptionMapper
import app.home.Fetcher
import app.home.HomeEffect
import app.repository.*
import app.shard.ShowFrom
import api.ApiException as ApiException2
import java.io.IOException
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.GachaFrom
import jp.cyrinix.code.model.announcement.Popup
import jp.cyrinix.code.model.notification.NotificationDestination
import jp.cyrinix.code.model.reward.Reward
import jp.cyrinix.code.model.shard.Shard
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import work.WorkScheduler

/**
 * Turns deep links, collected flow values and dialog steps into dispatched actions.
 *
 * Turns home-screen events into actions sent through dispatcher. Coroutines run in viewModelScope,
 * so they are cancelled when this ViewModel is cleared. Failures without their own action go
 * through toErrorEffect with the caller's errorTag.
 */
class NewHomeActionCreator(
    private val dispatcher: ActionDispatcher,
    private val checkEventUseCase: Fetcher,
    /** クエスト情報取得 */
    private val questRepository: QuestRepository,
    /** Workの起動管理 */
    private val workManager: WorkScheduler,
    /** ログインユーザ情報取得 */
    private val userRepository: UserSession,
    private val topicsRepository: SyncStateRepository,
    /** ユーザプロフィール取得 */
    private val profileRepository: ProfileRepository2,
    private val appVersionRepository: VersionRepository,
    /** 抽選 */
    private val rewardRepository: RewardRepository,
    /** ポップアップ */
    private val popupRepository: PopupRepository,
    private val messageRepository: PointLogRepository,
    /** 振込中か確認 */
    private val velsaNixRepository: VerificationRepository,
    private val reviewStatusRepository: NotificationRepository,
    /** Shard */
    private val shardRepository: ShardRepository,
    private val pointRepository: BadgeCountRepository,
    private val notificationStatusUtil: NotificationChannelChecker,
    private val notificationRepository: FlagRepository,
    /** 分析ツール */
    private val fa: Analytics,
    private val faMatterDetail: AnalyticsTracker,
    /** Crash, 例外分析管理 */
    private val fc: CrashReporter,
    private val fileDownloadClient: BitmapFetcher,
    private val fpm: PerformanceMonitor
) : ViewModel(),
    ExceptionMapper {

    /**
     * Picks one of three display actions: with no image URL, a non-empty deeplinkUrl gives the
     * deeplink dialog and an empty one gives the plain dialog. With an image URL, the bitmap is
     * downloaded first. Only IOException is caught, so any other exception leaves the coroutine
     * after the finally step has run.
     */
    fun showAnnouncementPopup(popup: Popup) = viewModelScope.launch {
        try {
            // Sent before the branch, so it comes before every outcome action of this call.
            dispatcher.dispatch(LoadingStarted)

            val imageUrl = popup.imageUrl
            when {
                imageUrl.isNullOrEmpty() -> {
                    when {
                        popup.deeplinkUrl.isNotEmpty() -> {
                            dispatcher.dispatch(
                                NewHomeShowAnnouncementPopupDialogWithDeeplinkAction(
                                    popup = popup,
                                )
                            )
                        }

                        else -> {
                            dispatcher.dispatch(
                                NewHomeShowAnnouncementPopupDialogAction(
                                    popup = popup,
                                )
                            )
                        }
                    }
                }

                else -> {
                    // A null fetch result is turned into an IOException, so it reaches the same
                    // catch as a failed download and produces the download error action.
                    val bitmap = fileDownloadClient.fetchBitmap(imageUrl) ?: throw IOException()
                    dispatcher.dispatch(
                        NewHomeShowAnnouncementPopupImageAction(
                            popup = popup,
                            image = bitmap!!,
                        )
                    )
                }
            }
        } catch (e: IOException) {
            // Still carries the popup, so the error handler knows which announcement failed to
            // load its image.
            dispatcher.dispatch(
                NewHomeDownloadAnnouncementPopupImageErrorAction(
                    popup = popup,
                )
            )
        } finally {
            // Runs in finally, so this action follows every outcome, success included.
            dispatcher.dispatch(AnnouncementPopupFailed)
        }
    }

    /**
     * Only the first value of observeQuestEffect is read. If the flow completes without emitting,
     * or its first value is null, nothing is dispatched.
     */
    fun showQuestArrivalEffectIfNeeded() = viewModelScope.launch {
        questRepository.observeQuestEffect()
            .firstOrNull()?.let {
                dispatcher.dispatch(
                    NewHomeQuestArrivalPopupAction(
                        effect = it
                    )
                )
            }
    }

    /**
     * Shares openRewardAdDialog with onHandlePointClicked; the two differ only in the "from" value
     * that is tracked.
     */
    fun onRennoRaClicked(): Unit =
        openRewardAdDialog(
            from = "rennoRa"
        )

    fun onHandlePointClicked(): Unit =
        openRewardAdDialog(
            from = "handlePoint"
        )

    /**
     * Tracks the opening with its source first, then dispatches ShardPopupOpened. Both steps run
     * on the caller's thread without a coroutine.
     */
    private fun openRewardAdDialog(from: String) {
        fa.track(
            "rewardAd",
            mapOf(
                "kind" to "openDialog",
                "from" to from,
            )
        )
        dispatcher.dispatch(ShardPopupOpened)
    }

    /**
     * Shared by onShardCoinClicked (HANDLE_COIN) and onShardPointClicked (HANDLE_POINT). The
     * source travels in the action, so the popup's later close and advertising tracking can report
     * where it was opened from.
     */
    private fun openShardPopup(
        shard: Shard,
        showFrom: ShowFrom.MyPageSource
    ) {
        dispatcher.dispatch(
            NewHomeNavigateToShardPopupFromMyPageV3Action(
                shard = shard,
                from = showFrom,
            )
        )
    }

    fun onShardCoinClicked(shard: Shard) = openShardPopup(
        shard = shard,
        showFrom = ShowFrom.MyPageSource.HANDLE_COIN
    )

    /**
     * Draws a prize and routes the result by rank. ApiException2 and ApiTimeoutException each have
     * their own action, and any other Throwable is mapped with errorTag.
     */
    fun acquireGachaReward(errorTag: String) = viewModelScope.launch {
        try {
            dispatcher.dispatch(GachaPlayStart)

            val result = rewardRepository.drawRewardPrize()
            // The range is inclusive: rank 1 or 7 dispatches the success action with the whole
            // result, while rank 0 or 8 dispatches GachaRankNone.
            when (result.rank) {
                in 1..7 -> {
                    dispatcher.dispatch(NewHomeAcquireGachaRewardSuccessAction(result))
                }

                else -> {
                    dispatcher.dispatch(GachaRankNone)
                }
            }
        } catch (e: ApiException2) {
            dispatcher.dispatch(GachaRewardFailed)
        } catch (e: ApiTimeoutException) {
            dispatcher.dispatch(GachaRewardEmpty)
        } catch (e: Throwable) {
            // mapException comes from ExceptionMapper. It receives fc and errorTag so the caller's
            // tag labels the resulting error action.
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            // Sent in finally, so it also follows a successful draw.
            dispatcher.dispatch(ErrorShown)
        }
    }

    fun onShardPointClicked(shard: Shard): Unit =
        openShardPopup(
            shard = shard,
            showFrom = ShowFrom.MyPageSource.HANDLE_POINT
        )

    fun emitDismissEvent() {
        dispatcher.dispatch(DisableEvent)
    }

    fun startBarcodeChanceTutorial() {
        // Tracking comes first; the settings action is dispatched after it on the same thread.
        fa.track("BarcodeChanceTutorial", "start")
        dispatcher.dispatch(HomeOpenSettingsAction.INSTANCE)
    }

    fun cancelRewardAd() {
        // Only tracks the cancellation; no action is dispatched.
        fa.track("rewardAd", "cancel")
    }

    /**
     * HomeStopAction is sent before the sync and HomeStartAction in finally, so every start of
     * this call is matched by an end. The success action reads the user id only after syncState
     * returns, and a failure in either call goes to mapException.
     */
    fun touchTopics(errorTag: String) = viewModelScope.launch {
        try {
            dispatcher.dispatch(HomeStopAction.INSTANCE)
            // Topic作る
            topicsRepository.syncState()
            dispatcher.dispatch(
                NewHomeTouchTopicsSuccessAction(
                    userRepository.getUserId()
                )
            )
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            dispatcher.dispatch(HomeStartAction.INSTANCE)
        }
    }

    fun openCampaignList(
        deepLink: DeepLink.CampaignList
    ): Job = viewModelScope.launch { // Home -> Campaignに特定タブから飛ばす処理
        changeCampaignListInnerTab(deepLink)
    }

    /** The shown arrival is marked watched, as the Normal effect's launch does through watchQuestIfNeeded. */
    fun watchQuest(errorTag: String) = viewModelScope.launch {
        // Emits true straight into a new collector without reading observeQuestEnabled, so the
        // quest refresh always runs.
        WatchQuestCollector(errorTag).emit(true)
    }

    fun watchQuestIfNeeded(errorTag: String) = viewModelScope.launch {
        // take(1) reads a single value; the quests are refreshed only if it is true, a failure
        // becoming an error for errorTag.
        questRepository.observeQuestEnabled()
            .take(1)
            .collect(WatchQuestCollector(errorTag))
    }

    fun openQuestList(
        deepLink: DeepLink.QuestList
    ): Job = viewModelScope.launch { // Home -> Questに特定タブから飛ばす処理
        changeQuestListInnerTab(deepLink)
    }

    /**
     * Charges the shard, clears cached shards, then refreshes badge counts, in that order. The
     * charged amount is dispatched only after all three succeed, so a failure in clearShards or
     * refreshBadgeCounts drops the result and sends the error action instead.
     */
    fun chargeShard(errorTag: String) = viewModelScope.launch {
        try {
            dispatcher.dispatch(ShardChargeStarted)
            val amount = shardRepository.chargeShard()
            shardRepository.clearShards()
            pointRepository.refreshBadgeCounts()
            dispatcher.dispatch(NewHomeChargeShardResultAction(amount))
        } catch (e: ApiTimeoutException) {
            // A timeout gets TopicsFailed rather than a mapped error; TopicsEnded still follows
            // from finally.
            dispatcher.dispatch(TopicsFailed)
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            dispatcher.dispatch(TopicsEnded)
        }
    }

    fun checkBasicProfile() = viewModelScope.launch {
        profileRepository.observeLoading()
            .take(1)
            .collect {
            }
    }

    /**
     * appVersion and refresh are passed unchanged to checkEventUseCase.fetch.
     */
    fun checkEvents(
        appVersion: String,
        refresh: Boolean,
    ) = viewModelScope.launch {
        // Each emitted effect is dispatched as its action. The coroutine stays active until the flow
        // completes or viewModelScope is cancelled.
        checkEventUseCase.fetch(
            appVersion,
            refresh
        ).collect(EventCollector())
    }

    fun clearShardResultDialogGauge(
        gauge: Int
    ) = viewModelScope.launch {
        // Only forwards the gauge value inside a new action.
        dispatcher.dispatch(ShardGaugeCleared(gauge))
    }

    /**
     * Tracks the "close" kind before the popups are refreshed. No follow-up action is passed, so
     * readAnnouncementPopup only refreshes.
     */
    fun closeAnnouncementPopup(
        popup: Popup,
        errorTag: String,
    ): Job = viewModelScope.launch { // お知らせ画面の管理
        trackPopup(popup = popup, kind = "close")
        readAnnouncementPopup(errorTag = errorTag)
    }

    fun confirmLikeEffect() = viewModelScope.launch {
        // Launched with no try, so a failure in syncNotifications is not turned into an action
        // here.
        reviewStatusRepository.syncNotifications()
    }

    /**
     * Only the exact token "progress" counts as in progress; any other value dispatches false and
     * returns early. fetchToken sits outside the try, so its failure escapes the coroutine without
     * dispatching.
     */
    fun fetchMessagesIfVelsaNixInProgress() = viewModelScope.launch {
        val token = velsaNixRepository.fetchToken()
        if (token != "progress") {
            dispatcher.dispatch(TransferProgressChanged(false))
            return@launch
        }
        try {
            // Failures here are swallowed so that the true flag below is always sent once the
            // token is "progress".
            messageRepository.clearPointLogs()
        } catch (e: Throwable) {
            // 失敗は無視する
        }
        // 振込処理中の場合
        dispatcher.dispatch(TransferProgressChanged(true))
    }

    fun increaseShardGauge(
        shardId: Int,
        consumed: Int
    ): Job = viewModelScope.launch {
        // shardId is passed as current and consumed as amount.
        increaseShardResultDialogGauge(shardId, consumed)
    }

    fun onOpenNotificationSettings() {
        dispatcher.dispatch(HomeConfirmAction.INSTANCE)
    }

    fun onNotificationSettingsClosed() {
        dispatcher.dispatch(HomeToggleAction.INSTANCE)
    }

    fun handleDeepLink(
        deepLink: DeepLink
    ): Job = viewModelScope.launch {
        // Wraps the suspend navigateWithDeepLink so that callers outside a coroutine get a Job.
        navigateWithDeepLink(deepLink)
    }

    fun onNotificationDestination(destination: NotificationDestination) {
        // Only MOVEMENT_BOTTLE leads to an action.
        when (destination) {
            NotificationDestination.MOVEMENT_BOTTLE -> {
                dispatcher.dispatch(NewHomeNavigateToZenviRioWithNotification.INSTANCE)
            }
        }
    }

    fun onZenviRioOpened() {
        dispatcher.dispatch(ShardGuideClosed)
    }

    fun onNotificationPrompt() {
        dispatcher.dispatch(NotificationSettingsOpened)
    }

    fun onClickNotificationDescriptionNext() = viewModelScope.launch {
        dispatcher.dispatch(NotificationNextEvent)
    }

    fun onClickShardGuideClose() {
        // Stores false and dispatches the same ShardGuideOpened action as
        // onClickShardGuideShowDetail, which stores true instead.
        shardRepository.setShardGuideShown(false)
        dispatcher.dispatch(ShardGuideOpened)
    }

    fun onClickShardGuideShowDetail() = viewModelScope.launch {
        // The flag is stored and the guide action sent before the shard is read, so both happen
        // even if the read below waits or fails.
        shardRepository.setShardGuideShown(true)
        dispatcher.dispatch(ShardGuideOpened)

        // first() suspends until the flow emits and throws NoSuchElementException if it completes
        // empty.
        val shard = shardRepository.observeShards().first()
        dispatcher.dispatch(NewHomeShowShardAction(shard))
    }

    fun trackOpenHome() {
        // Starts a trace named "open_home" on fpm.
        fpm.startTrace("open_home")
    }

    fun onClickMelbeVexGoToLikedList() {
        fa.track(
            "showMelbeVex",
            "goToLikedList",
        )
        // Tracked first with the "goToLikedList" kind, then navigation is dispatched. The close
        // handler below tracks only.
        dispatcher.dispatch(LikedListOpened)
    }

    fun onClickMelbeVexClose() {
        fa.track(
            "showMelbeVex",
            "close",
        )
    }

    fun onLikeEffectDismissed() {
        dispatcher.dispatch(LikeDismissed)
    }

    fun onSelectedNotificationPermission() = viewModelScope.launch {
        // The permission action is sent only after sync returns; if sync throws, the coroutine
        // ends without dispatching it.
        notificationRepository.sync()
        dispatcher.dispatch(NotificationPermissionGranted)
    }

    fun onSelectedItem(
        position: Int
    ) {
        // The position is passed on unchanged; no range is checked here.
        dispatcher.dispatch(NewHomeTabChangedAction(position))
    }

    fun onVelsaNixProgressComplete(): Job = viewModelScope.launch {
        val token = velsaNixRepository.fetchToken()
        // Only the exact token "aborted" dispatches GlobalMenuZenriVikAction(true); every other
        // value, in progress included, dispatches ScreenActionEvent.
        if (token == "aborted") {
            dispatcher.dispatch(
                GlobalMenuZenriVikAction(true)
            )
        } else {
            dispatcher.dispatch(ScreenActionEvent)
        }
    }

    fun cancelWorkRequests() {
        // Cancels only the quest update work scheduled through workManager.
        workManager.cancelQuestUpdate()
    }

    fun readPopupWithError(
        popup: Popup,
        errorTag: String,
    ): Job = viewModelScope.launch {
        // errorTag becomes sourceName, which labels any error raised while refreshing popups.
        prepareAnnouncementPopupDeeplink(popup, errorTag)
    }

    fun launchCoinExchange(
        shardId: Int,
        point: Int,
        gauge: Int
    ): Job = viewModelScope.launch {
        // Arguments map by position: shardId becomes currentGauge, gauge becomes
        // newlyIncreaseAmount and point becomes newlyIncreaseAmountForReachingLimit.
        processAfterIncreaseShardResultDialogGauge(shardId, gauge, point)
    }

    /**
     * The action lambda runs only after refreshPopup returns. An exception from the refresh or
     * from the lambda goes through mapException, and QuestEffectCleared follows either way.
     */
    private suspend fun readAnnouncementPopup(
        errorTag: String,
        action: () -> Unit = {}
    ) {
        try {
            dispatcher.dispatch(AnnouncementLoading)
            popupRepository.refreshPopup()
            action()
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            dispatcher.dispatch(QuestEffectCleared)
        }
    }

    fun onTabSelected(
        position: Int
    ) {
        // Position 1 sends CancelDialogEvent and 2 sends DismissEvent. Every other value, 0 and
        // negatives included, sends CancelEvent.
        when (position) {
            1 -> dispatcher.dispatch(CancelDialogEvent)
            2 -> dispatcher.dispatch(DismissEvent)
            else -> dispatcher.dispatch(CancelEvent)
        }
    }

    fun openGachaDialog(show: Boolean) {
        when {
            // With show true the GACHA feature's max reward ad is requested; with false only the
            // close action is sent.
            show -> dispatcher.dispatch(NewHomeRequestShowMaxRewardAdAction(Feature.GACHA))
            else -> dispatcher.dispatch(GachaDialogClosed)
        }
    }

    fun watchShardGuide(show: Boolean) = viewModelScope.launch {
        requestShowShardRewardAdIfAdReady(show)
    }

    private fun trackPopup(
        popup: Popup,
        kind: String
    ) {
        // Any popup that is not text is reported as "image", even when its image URL is empty.
        val type: String = when {
            popup.isText -> "text"
            else -> "image"
        }
        // popup.id is sent as "value" next to the caller's kind, such as "close" or "goToUrl".
        fa.track(
            screen = "popup",
            params = mapOf(
                "kind" to kind,
                "value" to popup.id,
                "type" to type,
            )
        )
    }

    /**
     * An expression body, so the function returns whatever the chosen fa.track call returns, typed
     * as Unit.
     */
    fun trackNotificationToken(success: Boolean): Unit = when {
        success -> fa.track(
            "notification",
            "token_success"
        )
        else -> fa.track(
            "notification",
            "token_failed"
        )
    }

    fun trackNotificationEnabled() {
        when {
            // Reads the channel state at the moment of the call, so the result reflects the
            // current setting each time.
            notificationStatusUtil.isEnabled() -> fa.track("notification", "enabled")
            else -> fa.track("notification", "disabled")
        }
    }

    fun trackRewardAdStart() {
        fa.track(
            "rewardAd",
            "start",
        )
    }

    fun trackShardPopupClose(showFrom: ShowFrom.MyPageSource) {
        // DEEP_LINK is reported as "link", and HANDLE_COIN as "rennoRa", the same value
        // onRennoRaClicked uses. OTHER sends no event.
        when (showFrom) {
            ShowFrom.MyPageSource.DEEP_LINK -> {
                fa.track(
                    screen = "shardPopup",
                    params = mapOf(
                        "kind" to "close",
                        "from" to "link",
                    ),
                )
            }

            ShowFrom.MyPageSource.HOME -> {
                fa.track(
                    screen = "shardPopup",
                    params = mapOf(
                        "kind" to "close",
                        "from" to "home",
                    )
                )
            }

            ShowFrom.MyPageSource.HANDLE_POINT -> {
                fa.track(
                    screen = "shardPopup",
                    params = mapOf(
                        "kind" to "close",
                        "from" to "handlePoint",
                    ),
                )
            }

            ShowFrom.MyPageSource.HANDLE_COIN -> {
                fa.track(
                    screen = "shardPopup",
                    params = mapOf(
                        "kind" to "close",
                        "from" to "rennoRa",
                    ),
                )
            }

            ShowFrom.MyPageSource.OTHER -> Unit
        }
    }

    fun trackShardPopupAdvertising(showFrom: ShowFrom.MyPageSource) {
        // Same source mapping as trackShardPopupClose, with kind "goToAdvertising"; OTHER again
        // sends nothing.
        when (showFrom) {
            ShowFrom.MyPageSource.DEEP_LINK -> {
                fa.track(
                    screen = "shardPopup",
                    params = mapOf(
                        "kind" to "goToAdvertising",
                        "from" to "link",
                    ),
                )
            }

            ShowFrom.MyPageSource.HOME -> {
                fa.track(
                    screen = "shardPopup",
                    params = mapOf(
                        "kind" to "goToAdvertising",
                        "from" to "home",
                    )
                )
            }

            ShowFrom.MyPageSource.HANDLE_POINT -> {
                fa.track(
                    screen = "shardPopup",
                    params = mapOf(
                        "kind" to "goToAdvertising",
                        "from" to "handlePoint",
                    ),
                )
            }

            ShowFrom.MyPageSource.HANDLE_COIN -> {
                fa.track(
                    screen = "shardPopup",
                    params = mapOf(
                        "kind" to "goToAdvertising",
                        "from" to "rennoRa",
                    ),
                )
            }

            ShowFrom.MyPageSource.OTHER -> Unit
        }
    }

    /**
      * キャンペーン一覧画面でのタブ切り替えの処理
      */
    fun changeCampaignListInnerTab(list: DeepLink.CampaignList) = when (list.tab) {
        // Used as an expression with no else, so every tab must have a branch; each tab maps to
        // exactly one event.
        DeepLink.CampaignList.Tab.NEW -> dispatcher.dispatch(RetryEvent)
        DeepLink.CampaignList.Tab.PENDING -> dispatcher.dispatch(ShakeEvent)
        DeepLink.CampaignList.Tab.RESULT -> dispatcher.dispatch(ResetEvent)
    }

    /**
      * クエスト一覧画面でのタブ切り替えの処理
      */
    fun changeQuestListInnerTab(list: DeepLink.QuestList) = when (list.tab) {
        // ALL and FOR_YOU are the only two branches, so each quest tab maps to one dialog event.
        DeepLink.QuestList.Tab.ALL -> dispatcher.dispatch(RetryDialogEvent)
        DeepLink.QuestList.Tab.FOR_YOU -> dispatcher.dispatch(ShakeDialogEvent)
    }

    private inner class BooleanCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) = handleFlag(value)

        private fun handleFlag(flag: Boolean) {
            when (flag) {
                true -> return
                false -> dispatcher.dispatch(NewHomeShowOfflineAction)
            }
        }
    }

    /**
     * Maps each HomeEffect to at most one action. The when has no else branch, so adding a new
     * HomeEffect case requires a branch here before the code compiles.
     */
    private inner class EventCollector : FlowCollector<HomeEffect> {
        override suspend fun emit(value: HomeEffect) = handleEvent(value)

        private fun handleEvent(effect: HomeEffect) {
            val action = when (effect) {
                is HomeEffect.OpenTermEffect ->
                    NewHomeOpenTermAction(effect.agreement)
                is HomeEffect.OpenTeltaRoOfServiceEffect ->
                    NewHomeOpenAquosTvTermsOfServiceAction
                is HomeEffect.ShowPurchaseTutorialPopupEffect ->
                    NewHomeShowPopupAction(NavigationDestination.PurchaseTutorial)
                is HomeEffect.PrepareQuestArrivalPopupEffect ->
                    NewHomePrepareQuestArrivalPopup(effect.effect)
                is HomeEffect.PrepareAnnouncementPopupEffect ->
                    NewHomePrepareAnnouncementPopupAction(effect.popup)
                is HomeEffect.OpenTopicsEffect ->
                    NewHomeOpenTopicsAction
                is HomeEffect.AppUpdateRequiredEffect ->
                    NewHomeAppUpdateRequiredAction
                is HomeEffect.AppUpdateSuggestedEffect ->
                    NewHomeAppUpdateSuggestedAction
                is HomeEffect.LikeEffect ->
                    HomeCloseAction.INSTANCE
                is HomeEffect.ShowNotificationDescriptionEffect ->
                    NewHomeShowNotificationDescriptionAction
                is HomeEffect.ShowShardGuideEffect ->
                    NewHomeShowShardGuideAction
                is HomeEffect.NoEffect -> null
            }
            // NoEffect yields null, so nothing is dispatched for it.
            if (action != null) {
                dispatcher.dispatch(action)
            }
        }
    }

    /**
      * シャード結果ダイアログのゲージを加算します
      */
    fun increaseShardResultDialogGauge(current: Int, amount: Int) {
        // ゲージの上限(10)を超えない分だけ加算し、超えた分は残りとして渡す
        val increaseAmount = min(10 - current, amount)
        // Worked example: with current 7 and amount 5, increase is min(3, 5) = 3 and remain is 2.
        // With current 2 and amount 3, increase is 3 and remain is 0. A current above 10 gives a
        // negative increase, so the range 0 to 10 is assumed.
        val remainAmount = amount - increaseAmount
        dispatcher.dispatch(
            IncreaseShardResultDialogGaugeAction(
                currentGauge = current,
                newlyIncreaseAmount = increaseAmount,
                remainAmount = remainAmount,
            ),
        )
    }

    /**
     * Created only in the Gacha branch of navigateWithDeepLink, so the cast to DeepLink.Gacha
     * below holds for the links it receives.
     */
    private inner class GachaRewardCollector(
        private val link: DeepLink,
    ) : FlowCollector<Reward> {
        override suspend fun emit(value: Reward) = handleReward(value)

        private fun handleReward(reward: Reward) {
            // A reward with isShow false produces neither tracking nor an action.
            if (reward.isShow) {
                val gachaLink = link as DeepLink.Gacha
                // Every GachaFrom value maps to a fixed tracking name; TOWN_PRICE is reported as
                // "obvaLio".
                val gachaFrom = when (gachaLink.from) {
                    GachaFrom.SEARCH_RESULT -> "commoditySearchResult"
                    GachaFrom.REVIEW_LIST -> "reviewList"
                    GachaFrom.RANKING -> "ranking"
                    GachaFrom.SHOP_PRICE -> "shopPrice"
                    GachaFrom.TOWN_PRICE -> "obvaLio"
                    GachaFrom.LINK -> "link"
                }
                fa.track(
                    "rewardAd",
                    mapOf(
                        "kind" to "openDialog",
                        "from" to gachaFrom,
                    )
                )
                // Sent after tracking, so the event is recorded even if the dialog never appears.
                dispatcher.dispatch(NewHomeGachaRewardShownAction)
            }
        }
    }

    /**
      * DeepLinkに応じた画面への遷移をします
      */
    suspend fun navigateWithDeepLink(
        link: DeepLink
    ) = when (link) {
        is DeepLink.MessageList,
        is DeepLink.MessageDetail,
        is DeepLink.AnnouncementDetail,
        is DeepLink.Inquiry,
        DeepLink.HandlePoint,
        DeepLink.RennoRa,
        DeepLink.ExternalService,
        is DeepLink.UserProfile,
        is DeepLink.HouseholdAccountBookSetting,
        is DeepLink.OfferWall,
        is DeepLink.ElriMex,
        is DeepLink.TeldeDor,
        ->
            dispatcher.dispatch(NewHomeNavigateToMyPageWithDeepLinkAction(link))

        is DeepLink.QuestDetail -> {
            // Detail deep links record a view with source "link" before navigating, and the quest
            // and campaign branches use the same order.
            faMatterDetail.trackDetailView("quest", link.id, "link")

            dispatcher.dispatch(NewHomeNavigateToQuestDetailWithDeepLinkAction(link))
        }

        is DeepLink.CampaignDetail -> {
            faMatterDetail.trackDetailView("campaign", link.id, "link")

            dispatcher.dispatch(NewHomeNavigateToCampaignDetailWithDeepLinkAction(link))
        }

        is DeepLink.Browser -> dispatcher.dispatch(NewHomeNavigateToBrowserAction(link.url, link.external))

        is DeepLink.CommoditySearch ->
            dispatcher.dispatch(NewHomeNavigateToPelriRenAction(link.keyword))

        is DeepLink.Gacha -> {
            // Reads only the first reward value, so a later change does not reopen the dialog.
            rewardRepository.observeReward()
                .take(1)
                .collect(GachaRewardCollector(link))
        }

        is DeepLink.CampaignList,
        is DeepLink.QuestList,
        ->
            Unit

        is DeepLink.Shard -> {
            // Waits for the first shard value, so the dialog action carries the current shard
            // rather than a cached one.
            val shard = shardRepository.observeShards().first()
            dispatcher.dispatch(NewHomeNavigateToShardWatchAdDialogWithDeepLinkAction(shard))
        }

        is DeepLink.CommodityInfo -> {
            dispatcher.dispatch(NewHomeNavigateToCommodityInfoWithDeepLinkAction(link))
        }

        DeepLink.Withdraw -> {
            dispatcher.dispatch(NewHomeNavigateToWithdrawAction)
        }

        is DeepLink.PurchaseList -> {
            dispatcher.dispatch(NewHomeNavigateToPurchaseListAction)
        }

        is DeepLink.PointHistory -> {
            dispatcher.dispatch(NewHomeNavigateToPointHistoryAction)
        }

        is DeepLink.CoinHistory -> dispatcher.dispatch(HomeClearAction.INSTANCE)

        is DeepLink.QuestRecommendChainList -> {
            dispatcher.dispatch(NewHomeNavigateToQuestRecommendChainListAction)
        }
    }

    /**
     * Tracks "goToUrl" and then navigates to the popup's deeplinkUrl. It is called only after the
     * popup refresh has succeeded.
     */
    private fun openDeeplinkUrl(popup: Popup) {
        trackPopup(popup, "goToUrl")
        dispatcher.dispatch(NewHomeNavigateWithAnnouncementPopupDeeplinkAction(popup.deeplinkUrl))
    }

    /**
     * With a non-empty deeplinkUrl, popups are refreshed and the URL is opened only if the refresh
     * succeeded. Otherwise closeAnnouncementPopup starts a separate coroutine and its Job is
     * returned without being awaited.
     */
    suspend fun prepareAnnouncementPopupDeeplink(popup: Popup, sourceName: String) =
        if (popup.deeplinkUrl.isNotEmpty()) {
            readAnnouncementPopup(sourceName) { openDeeplinkUrl(popup) }
        } else {
            closeAnnouncementPopup(popup, sourceName)
        }

    /**
      * シャード結果ダイアログのゲージ加算後にダイアログの表示を切り替える処理
      * @param newlyIncreaseAmount 加算したシャード報酬の量
      */
    suspend fun processAfterIncreaseShardResultDialogGauge(
        currentGauge: Int,
        newlyIncreaseAmount: Int,
        newlyIncreaseAmountForReachingLimit: Int,
    ) {
        // ゲージが上限(10)に達したとき
        if (currentGauge + newlyIncreaseAmount == 10) {
            // Only an exact sum of 10 reaches this branch: 7 + 3 gives the point acquisition
            // action, while 7 + 4 = 11 falls through to the shard read below.
            dispatcher.dispatch(ShardResultDialogPointAcquisitionAction(newlyIncreaseAmountForReachingLimit))
        } else {
            val shard = shardRepository.observeShards().first()
            // An acquirable shard shows the remaining daily count; otherwise the complete button
            // is told whether the daily limit has been reached.
            if (shard.acquirable) {
                dispatcher.dispatch(ShardResultDialogDailyRemainingAction(shard.dailyRemaining))
            } else {
                dispatcher.dispatch(ShardResultDialogCompleteButtonAction(shard.hasReachedDailyLimit()))
            }
        }
    }

    /**
      * 最大報酬広告の表示を要求するか、最新のシャードでシャード視聴広告ダイアログを表示します
      */
    suspend fun requestShowShardRewardAdIfAdReady(
        requestMaxRewardAd: Boolean,
    ) {
        // True only requests the SHARD max reward ad. False reads the latest shard and sends the
        // dialog action before the request action, in that order.
        if (requestMaxRewardAd) {
            dispatcher.dispatch(NewHomeRequestShowMaxRewardAdAction(Feature.SHARD))
        } else {
            val shard = shardRepository.observeShards().first()
            dispatcher.dispatch(NewHomeShowShardWatchAdDialogAction(shard = shard))
            dispatcher.dispatch(NewHomeShardRewardAdRequestedAction)
        }
    }

    /**
     * label is the errorTag passed to mapException. A false value is ignored.
     */
    private inner class WatchQuestCollector(
        private val label: String,
    ) : FlowCollector<Boolean> {
        /**
         * `.let {}` discards the result so that emit returns Unit as FlowCollector requires.
         */
        override suspend fun emit(value: Boolean) = handleSignal(value).let {}

        private suspend fun handleSignal(signal: Boolean) {
            if (signal) {
                try {
                    // HomeShowAllAction is sent before the refresh and HomeLoadMoreAction in
                    // finally, so every started refresh is closed even when it fails.
                    dispatcher.dispatch(HomeShowAllAction.INSTANCE)
                    questRepository.refreshQuests()
                } catch (e: Throwable) {
                    dispatcher.dispatch(mapException(fc, label, e))
                } finally {
                    dispatcher.dispatch(HomeLoadMoreAction.INSTANCE)
                }
            }
        }
    }

    companion object
}
