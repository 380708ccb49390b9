package actioncreator.home

import analytics.ActionDispatcher
import analytics.Analytics
import analytics.AnalyticsTracker
import analytics.CrashReporter
import analytics.NotificationChannelChecker
import analytics.PerformanceMonitor
import api.ApiTimeoutException
import api.BitmapFetcher
import app.action3.*
import app.errors.ExceptionMapper
import app.home.Fetcher
import app.repository.*
import app.shard.ShowFrom
import ad.reward.Feature
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.remote.ApiException2
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.announcement.Popup
import jp.cyrinix.code.model.notification.NotificationDestination
import jp.cyrinix.code.model.shard.Shard
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import work.WorkScheduler
import java.io.IOException

/**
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
     * Without an image, the popup is shown at once as a dialog. With one, the bitmap is fetched
     * first. Exceptions other than IOException are not caught here and leave the coroutine after
     * the finally block.
     */
    fun showAnnouncementPopup(popup: Popup) = viewModelScope.launch {
        try {
            dispatcher.dispatch(LoadingStarted)

            val imageUrl = popup.imageUrl
            when {
                // Both null and "" count as having no image, so no download is tried.
                imageUrl.isNullOrEmpty() -> {
                    when {
                        // A non-empty deeplinkUrl picks the dialog variant that carries the link.
                        // An empty one falls back to the plain dialog.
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
                    val bitmap = fileDownloadClient.fetchBitmap(imageUrl)
                    dispatcher.dispatch(
                        NewHomeShowAnnouncementPopupImageAction(
                            popup = popup,
                            bitmap = bitmap,
                        )
                    )
                }
            }
        } catch (e: IOException) {
            dispatcher.dispatch(
                NewHomeDownloadAnnouncementPopupImageErrorAction(
                    popup = popup,
                )
            )
        } finally {
            // Runs on every exit: after success, after the IOException branch, and before any
            // other exception propagates.
            dispatcher.dispatch(AnnouncementPopupFailed)
        }
    }

    fun showQuestArrivalEffectIfNeeded() = viewModelScope.launch {
        // Only the first emission is used. If the flow completes empty or the first value is null,
        // nothing is dispatched.
        questRepository.observeQuestEffect()
            .firstOrNull()?.let {
                dispatcher.dispatch(
                    NewHomeQuestArrivalPopupAction(
                        questEffect = it
                    )
                )
            }
    }

    fun onRennoRaClicked(): Unit =
        openRewardAdDialog(
            from = "rennoRa"
        )

    fun onHandlePointClicked(): Unit =
        openRewardAdDialog(
            from = "handlePoint"
        )

    private fun openRewardAdDialog(from: String) {
        // Tracked before the dispatch, so the event is logged even if handling the action fails.
        fa.track(
            "rewardAd",
            mapOf(
                "kind" to "openDialog",
                "from" to from,
            )
        )
        dispatcher.dispatch(ShardPopupOpened)
    }

    private fun openShardPopup(
        shard: Shard,
        showFrom: ShowFrom.MyPageSource
    ) {
        dispatcher.dispatch(
            NewHomeNavigateToShardPopupFromMyPageV3Action(
                shard = shard,
                fromRoot = showFrom,
            )
        )
    }

    fun onShardCoinClicked(shard: Shard) = openShardPopup(
        shard = shard,
        showFrom = ShowFrom.MyPageSource.HANDLE_COIN
    )

    fun acquireGachaReward(errorTag: String) = viewModelScope.launch {
        // The specific catches must stay above Throwable; otherwise Throwable would swallow them
        // first.
        try {
            dispatcher.dispatch(GachaPlayStart)

            val result = rewardRepository.drawRewardPrize()
            // Only ranks 1 to 7 count as a win. Any other rank, such as 0 or 8, dispatches
            // GachaRankNone.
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
            dispatcher.dispatch(toErrorEffect(fc, errorTag, e))
        } finally {
            // Dispatched on every exit, whether the draw succeeded, hit a rank outside 1..7, or
            // failed.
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
        fa.track("BarcodeChanceTutorial", "start")
        dispatcher.dispatch(HomeOpenSettingsAction)
    }

    fun cancelRewardAd() {
        fa.track("rewardAd", "cancel")
    }

    fun touchTopics(errorTag: String) = viewModelScope.launch {
        try {
            // HomeStopAction is always paired with HomeStartAction in finally, even when syncState
            // or getUserId throws.
            dispatcher.dispatch(HomeStopAction)
            // Topic作る
            topicsRepository.syncState()
            // The user id is read only after syncState has returned, and only on success.
            dispatcher.dispatch(
                NewHomeTouchTopicsSuccessAction(
                    userRepository.getUserId()
                )
            )
        } catch (e: Throwable) {
            dispatcher.dispatch(toErrorEffect(fc, errorTag, e))
        } finally {
            dispatcher.dispatch(HomeStartAction)
        }
    }

    fun openCampaignList(
        deepLink: DeepLink.CampaignList
    ): Job = viewModelScope.launch { // Home -> Campaignに特定タブから飛ばす処理
        changeCampaignListTab(
            deepLink = deepLink,
            creator = this@NewHomeActionCreator,
        )
    }

    fun watchQuestIfNeeded(errorTag: String) = viewModelScope.launch {
        // take(1) reads a single value. onActivated runs only if that value is true.
        questRepository.observeQuestEnabled()
            .take(1)
            .collect {
                if (it) {
                    questRepository.onActivated()
                }
            }
    }

    fun openQuestList(
        deepLink: DeepLink.QuestList
    ): Job = viewModelScope.launch { // Home -> Questに特定タブから飛ばす処理
        changeQuestListTab(
            deepLink = deepLink,
            creator = this@NewHomeActionCreator,
        )
    }

    fun chargeShard(errorTag: String) = viewModelScope.launch {
        try {
            dispatcher.dispatch(ShardChargeStarted)
            // The charged amount is dispatched only after clearShards and refreshBadgeCounts both
            // succeed. If either throws, the amount is not dispatched.
            val amount = shardRepository.chargeShard()
            shardRepository.clearShards()
            pointRepository.refreshBadgeCounts()
            dispatcher.dispatch(NewHomeChargeShardResultAction(amount))
        } catch (e: ApiTimeoutException) {
            // A timeout gets its own action. Every other failure goes through toErrorEffect.
            dispatcher.dispatch(TopicsFailed)
        } catch (e: Throwable) {
            dispatcher.dispatch(toErrorEffect(fc, errorTag, e))
        } finally {
            dispatcher.dispatch(TopicsEnded)
        }
    }

    fun checkBasicProfile() = viewModelScope.launch {
        // Suspends until the first value arrives, then discards it.
        profileRepository.observeLoading()
            .take(1)
            .collect {
            }
    }

    fun checkEvents(
        appVersion: String,
        refresh: Boolean,
    ) = viewModelScope.launch {
        // Every emitted value is discarded. The coroutine stays active until the flow completes or
        // viewModelScope is cancelled.
        checkEventUseCase.fetch(
            currentVersion = appVersion,
            refresh = refresh
        ).collect {
        }
    }

    fun clearShardResultDialogGauge(
        gauge: Int
    ) = viewModelScope.launch {
        dispatcher.dispatch(ShardGaugeCleared(gauge))
    }

    fun closeAnnouncementPopup(
        popup: Popup,
        errorTag: String,
    ): Job = viewModelScope.launch { // お知らせ画面の管理
        trackPopup(popup = popup, kind = "close")
        readAnnouncementPopup(errorTag = errorTag)
    }

    fun confirmLikeEffect() = viewModelScope.launch {
        reviewStatusRepository.syncNotifications()
    }

    fun fetchMessagesIfVelsaNixInProgress() = viewModelScope.launch {
        val token = velsaNixRepository.fetchToken()
        // Only the exact token "progress" counts as in progress. Any other value, including null,
        // dispatches false and stops here.
        if (token != "progress") {
            dispatcher.dispatch(TransferProgressChanged(false))
            return@launch
        }
        try {
            // If clearing the point logs fails, the failure is ignored, so true is still
            // dispatched below.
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
        runIncreaseShardGauge(
            shardId = shardId,
            consumed = consumed,
            creator = this@NewHomeActionCreator
        )
    }

    fun onOpenNotificationSettings() {
        dispatcher.dispatch(HomeConfirmAction)
    }

    fun onNotificationSettingsClosed() {
        dispatcher.dispatch(HomeToggleAction)
    }

    fun handleDeepLink(
        deepLink: DeepLink
    ): Job = viewModelScope.launch {
        navigateWithDeepLink(
            deepLink = deepLink,
            creator = this@NewHomeActionCreator,
        )
    }

    fun onNotificationDestination(destination: NotificationDestination) {
        when (destination) {
            NotificationDestination.MOVEMENT_BOTTLE -> {
                dispatcher.dispatch(NewHomeNavigateToZenviRioWithNotification)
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
        // Close stores false and Show Detail stores true. Both dispatch ShardGuideOpened.
        shardRepository.setShardGuideShown(false)
        dispatcher.dispatch(ShardGuideOpened)
    }

    fun onClickShardGuideShowDetail() = viewModelScope.launch {
        shardRepository.setShardGuideShown(true)
        dispatcher.dispatch(ShardGuideOpened)

        // first() suspends until a value is emitted. It throws NoSuchElementException if the flow
        // completes empty.
        val shard = shardRepository.observeShards().first()
        dispatcher.dispatch(NewHomeShowShardAction(shard))
    }

    fun trackOpenHome() {
        fpm.log("open_home")
    }

    fun onClickMelbeVexGoToLikedList() {
        fa.track(
            screen = "showMelbeVex",
            action = "goToLikedList",
        )
        dispatcher.dispatch(LikedListOpened)
    }

    fun onClickMelbeVexClose() {
        fa.track(
            screen = "showMelbeVex",
            action = "close",
        )
    }

    fun onLikeEffectDismissed() {
        dispatcher.dispatch(LikeDismissed)
    }

    fun onSelectedNotificationPermission() = viewModelScope.launch {
        notificationRepository.sync()
        dispatcher.dispatch(NotificationPermissionGranted)
    }

    fun onSelectedItem(
        position: Int
    ) {
        dispatcher.dispatch(NewHomeTabChangedAction(position))
    }

    fun onVelsaNixProgressComplete(): Job = viewModelScope.launch {
        val token = velsaNixRepository.fetchToken()
        // Only "aborted" opens the introduction. Every other token, including null, dispatches
        // ScreenActionEvent.
        if (token == "aborted") {
            dispatcher.dispatch(
                GlobalMenuZenriVikAction(true)
            )
        } else {
            dispatcher.dispatch(ScreenActionEvent)
        }
    }

    fun cancelWorkRequests() {
        workManager.cancelAll()
    }

    fun readPopupWithError(
        popup: Popup,
        errorTag: String,
    ): Job = viewModelScope.launch {
        prepareAnnouncementPopupDeeplink(
            popup = popup,
            creator = this@NewHomeActionCreator,
            errorTag = errorTag,
        )
    }

    fun launchCoinExchange(
        shardId: Int,
        point: Int,
        gauge: Int
    ): Job = viewModelScope.launch {
        // The caller's point is passed on as bonus.
        processAfterIncreaseShardGauge(
            shardId = shardId,
            bonus = point,
            creator = this@NewHomeActionCreator,
            gauge = gauge,
        )
    }

    /**
     * action runs only after fetchPopup returns without throwing. QuestEffectCleared is dispatched
     * on every exit.
     */
    private suspend fun readAnnouncementPopup(
        errorTag: String,
        action: () -> Unit = {}
    ) {
        try {
            dispatcher.dispatch(AnnouncementLoading)
            popupRepository.fetchPopup()
            action()
        } catch (e: Throwable) {
            dispatcher.dispatch(toErrorEffect(fc, errorTag, e))
        } finally {
            dispatcher.dispatch(QuestEffectCleared)
        }
    }

    fun onTabSelected(
        position: Int
    ) {
        // Position 1 cancels the dialog and 2 dismisses it. Every other position, 0 included,
        // dispatches CancelEvent.
        when (position) {
            1 -> dispatcher.dispatch(CancelDialogEvent)
            2 -> dispatcher.dispatch(DismissEvent)
            else -> dispatcher.dispatch(CancelEvent)
        }
    }

    fun openGachaDialog(show: Boolean) {
        when {
            show -> dispatcher.dispatch(NewHomeRequestShowMaxRewardAdAction(Feature.GACHA))
            else -> dispatcher.dispatch(GachaDialogClosed)
        }
    }

    fun watchShardGuide(show: Boolean) = viewModelScope.launch {
        requestShowShardRewardAd(
            show = show,
            creator = this@NewHomeActionCreator,
        )
    }

    private fun trackPopup(
        popup: Popup,
        kind: String
    ) {
        // Any popup for which isText() is false is reported as "image".
        val type: String = when {
            popup.isText() -> "text"
            else -> "image"
        }
        fa.track(
            screen = "popup",
            params = mapOf(
                "kind" to kind,
                "value" to popup.id,
                "type" to type,
            )
        )
    }

    fun trackNotificationToken(success: Boolean): Unit = when {
        success -> fa.track(
            screen = "notification",
            action = "token_success"
        )
        else -> fa.track(
            screen = "notification",
            action = "token_failed"
        )
    }

    fun trackNotificationEnabled() {
        when {
            // The channel state is read at call time, so each call reports the current setting.
            notificationStatusUtil.isEnabled() -> fa.track("notification", "enabled")
            else -> fa.track("notification", "disabled")
        }
    }

    fun trackRewardAdStart() {
        fa.track(
            screen = "rewardAd",
            action = "start",
        )
    }

    fun trackShardPopupClose(showFrom: ShowFrom.MyPageSource) {
        when (showFrom) {
            // DEEP_LINK is reported as "link", not as the constant name.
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

            // OTHER is deliberately not tracked.
            ShowFrom.MyPageSource.OTHER -> Unit
        }
    }

    fun trackShardPopupAdvertising(showFrom: ShowFrom.MyPageSource) {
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

            // OTHER is deliberately not tracked.
            ShowFrom.MyPageSource.OTHER -> Unit
        }
    }

    companion object
}
