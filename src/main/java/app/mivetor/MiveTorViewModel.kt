/*
 * Android ViewModel for a screen's progress flow. It fetches the current task, the campaign keys
 * and a welcome-quest flag once each, keeps them in fields that restoreState can refill, and
 * queues UI events that the screen pulls one at a time through consumeEvent. Loading state and the
 * point and coin totals are plain LiveData, while one-time signals go out as OneShotLiveData
 * exposed as EventSource. Both progress and fetchOnBackPressed run the purchase follow-up, load or
 * reuse the cached data, set the notification flag and publish progress-finished; any error goes
 * to the ErrorStateHolder, and loading is reset in finally.
 */
package app.mivetor

import analytics.AdjustTracker
import analytics.Analytics
import analytics.CrashReporter
import analytics.PerformanceMonitor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.BitmapFetcher
import app.error.ErrorStateHolder
import app.repository.AppSettings
import app.repository.CampaignRepository
import app.repository.NotificationSettings
import app.repository.QuestRepository
import app.repository.SettingsRepository
import app.repository.TaskRepository
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.model.task.ProgressedQuest
import jp.cyrinix.code.model.task.Task
import jp.cyrinix.code.viewmodel.mivetor.HasNewWelcomeQuest
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class MiveTorViewModel(
  private val taskRepository: TaskRepository,
  private val campaignRepository: CampaignRepository,
  private val questRepository: QuestRepository,
  private val homeFetchRepository: SettingsRepository,
  private val tutorialStatusRepository: NotificationSettings,
  private val inAppReviewRepository: AppSettings,
  private val fileClient: BitmapFetcher,
  private val adjust: AdjustTracker,
  private val fa: Analytics,
  fc: CrashReporter,
  private val fpm: PerformanceMonitor
) : ViewModel() {
  companion object

  /**
   * Cache for progressTasks: a non-null value, including one set by restoreState, skips the
   * repository fetch.
   */
  var currentTask: Task? = null
    private set
  /**
   * Null means not loaded yet; an empty list is a cached result and is not fetched again.
   */
  private var campaigns: List<String>? = null
  private var welcomeQuest: HasNewWelcomeQuest? = null
  /**
   * Receives every error caught in progress and fetchOnBackPressed.
   */
  private val errorStateHolder = ErrorStateHolder(fc)
  private val loading = MutableLiveData(false)
  private val loadingFlow: LiveData<Boolean> = loading
  /**
   * Running total that starts at 0; addBonus adds to it and applyBonuses replaces it.
   */
  private val _tamaruPoints = MutableLiveData(0)

  private val _codeCoins = MutableLiveData(0)

  private val _welcomeQuestShown = OneShotLiveData<Boolean>()
  private val _purchaseRegistered = OneShotLiveData<Boolean>()
  private val purchaseId = OneShotLiveData<Long>()
  private val bonusEvent = OneShotLiveData<UiState>()
  private val tutorialStatus = OneShotLiveData<Boolean>()
  private val _bonusesApplied = OneShotLiveData<Boolean>()
  private val _showReview = OneShotLiveData<Boolean>()
  private val _progressFinished = OneShotLiveData<Boolean>()
  private val consumed = OneShotLiveData<Boolean>()
  private val reviewRequested = OneShotLiveData<Unit>()
  private val welcomeQuestStarted = OneShotLiveData<Unit>()

  // Pending UI events, handed out one at a time by consumeEvent()
  private val uiStates = mutableListOf<UiState>()

  fun getErrorStateHolder(): ErrorStateHolder = errorStateHolder

  private val tamaruPointsFlow: LiveData<Int> = _tamaruPoints

  fun getTamaruPoints(): LiveData<Int> = tamaruPointsFlow

  private val purchaseIdFlow: EventSource<Long> = purchaseId

  fun getPurchaseId(): EventSource<Long> = purchaseIdFlow

  private val progressFinishedFlow: EventSource<Boolean> = _progressFinished

  fun getProgressFinished(): EventSource<Boolean> = progressFinishedFlow

  private val showReviewFlow: EventSource<Boolean> = _showReview

  fun getShowReview(): EventSource<Boolean> = showReviewFlow

  private val bonusesAppliedFlow: EventSource<Boolean> = _bonusesApplied

  fun getBonusesApplied(): EventSource<Boolean> = bonusesAppliedFlow

  private val welcomeQuestStartedFlow: EventSource<Unit> = welcomeQuestStarted

  fun getWelcomeQuestStarted(): EventSource<Unit> = welcomeQuestStartedFlow

  private val reviewRequestedFlow: EventSource<Unit> = reviewRequested

  fun getReviewRequested(): EventSource<Unit> = reviewRequestedFlow

  private val bonusEventFlow: EventSource<UiState> = bonusEvent

  fun getBonusEvents(): EventSource<UiState> = bonusEventFlow

  private val tutorialStatusFlow: EventSource<Boolean> = tutorialStatus

  fun getTutorialStatus(): EventSource<Boolean> = tutorialStatusFlow

  private val welcomeQuestShownFlow: EventSource<Boolean> = _welcomeQuestShown

  fun getWelcomeQuestShown(): EventSource<Boolean> = welcomeQuestShownFlow

  private val purchaseRegisteredFlow: EventSource<Boolean> = _purchaseRegistered

  fun getPurchaseRegistered(): EventSource<Boolean> = purchaseRegisteredFlow

  private val consumedFlow: EventSource<Boolean> = consumed

  fun getConsumed(): EventSource<Boolean> = consumedFlow

  /**
   * Publishes true only while the event source's getValue() still returns null.
   */
  fun checkWelcomeQuestShown() {
    if (welcomeQuestShownFlow.getValue() == null) {
      _welcomeQuestShown.publish(true)
    }
  }

  private val codeCoinsFlow: LiveData<Int> = _codeCoins

  fun getCodeCoins(): LiveData<Int> = codeCoinsFlow

  fun getLoading(): LiveData<Boolean> = loadingFlow

  fun getCampaigns(): List<String>? = campaigns

  fun getWelcomeQuest(): HasNewWelcomeQuest? = welcomeQuest


  /**
   * Refills the caches so the next progress call reuses them; passing null for one makes that
   * value be fetched again.
   */
  fun restoreState(
    currentTask: Task?,
    campaigns: List<String>?,
    welcomeQuest: HasNewWelcomeQuest?
  ) {
    this.currentTask = currentTask
    this.campaigns = campaigns
    this.welcomeQuest = welcomeQuest
  }

  /**
   * Runs the same loading sequence as progress but queues only the Animated event, never banners
   * or quest events.
   */
  fun fetchOnBackPressed() = viewModelScope.launch {
    try {
      loading.value = true
      onPurchased()
      progressTasks()
      val campaigns = entryCampaigns()
      val welcomeQuest = getHasNewWelcomeQuest()
      homeFetchRepository.setNotificationEnabled(campaigns.isNotEmpty())
      // isQuestCompleted is called only when the welcome-quest flag is true, and a null result
      // counts as false.
      if (welcomeQuest && questRepository.isQuestCompleted() == true) {
        uiStates.add(UiState.Animated)
      }
      _progressFinished.publish(true)
    } catch (t: Throwable) {
      errorStateHolder.handleError(t)
    } finally {
      loading.value = false
    }
  }

  fun progress() = viewModelScope.launch {
    try {
      loading.value = true
      onPurchased()
      val task = progressTasks()
      val campaigns = entryCampaigns()
      val welcomeQuest = getHasNewWelcomeQuest()
      // Notifications are enabled exactly when at least one campaign key exists.
      homeFetchRepository.setNotificationEnabled(campaigns.isNotEmpty())
      // When Animated is queued, no banner or quest events are queued in this run.
      if (welcomeQuest && questRepository.isQuestCompleted() == true) {
        uiStates.add(UiState.Animated)
      } else {
        if (campaigns.isNotEmpty()) {
          // Banners are fetched concurrently; an empty key or a failed fetch leaves null in its
          // slot. The list keeps one entry per key in key order: keys "a", "", "c" with "c"
          // failing give [bitmap of a, null, null].
          val banners = campaigns.map { campaign ->
            async {
              if (campaign.isEmpty()) return@async null
              try {
                fileClient.fetchBitmap(campaign)
              } catch (e: Throwable) {
                null
              }
            }
          }
          val urlList = banners.awaitAll()
          uiStates.add(UiState.Bonuses(urlList))
        }
        // Queued after Bonuses, so consumeEvent hands out banners first; a null progressedQuest
        // adds no event.
        task.progressedQuest?.let { quest ->
          when (quest) {
            ProgressedQuest.Normal -> uiStates.add(UiState.Basic)
            is ProgressedQuest.ForClient -> uiStates.add(UiState.Prize(quest))
          }
        }
      }
      _progressFinished.publish(true)
    } catch (t: Throwable) {
      errorStateHolder.handleError(t)
    } finally {
      loading.value = false
    }
  }

  /**
   * Returns the cached task or fetches one and stores it, so later calls make no further request.
   */
  private suspend fun progressTasks() = currentTask
    ?: taskRepository.fetchCurrentTask().also {
      currentTask = it
    }

  private suspend fun entryCampaigns(): List<String> = campaigns
    ?: campaignRepository.getCampaignKeys().also { campaigns = it }

  /**
   * Uses the cached flag if present; otherwise a null from hasActiveQuest counts as false, and the
   * answer is cached as a HasNewWelcomeQuest.
   */
  private suspend fun getHasNewWelcomeQuest(): Boolean = welcomeQuest
    ?.hasNewWelcomeQuest
    ?: (questRepository.hasActiveQuest() == true).also { welcomeQuest = HasNewWelcomeQuest(it) }

  /**
   * A purchaseId of 0 sends the event without parameters; any other id is attached as purchase_id.
   * The trace runs in both cases.
   */
  fun onBarcodeRequested(purchaseId: Long) {
    if (purchaseId == 0L) {
      fa.send("barcode_chance")
    } else {
      fa.sendWithParams(
        "barcode_chance",
        mapOf("purchase_id" to purchaseId)
      )
    }
    fpm.trace("create_purchase")
  }

  fun startWelcomeQuest() {
    welcomeQuestStarted.publish(Unit)
  }

  /**
   * Publishes the quest id only when getCurrentQuest returns a quest; otherwise nothing is
   * published.
   */
  fun startWelcomeQuestTutorial() = viewModelScope.launch {
    val quest = questRepository.getCurrentQuest()
    quest?.let {
      purchaseId.publish(quest.id)
    }
  }

  fun startTutorial() {
    tutorialStatus.publish(true)
  }

  /**
   * The first branch wins: 120 points with the review flag on and skipReview false request a
   * review and turn the flag off, so a repeat call with 120 shows the review screen and one with
   * 20 starts the tutorial. 10 points always start the tutorial.
   */
  fun onPointsReached(points: Int, skipReview: Boolean) {
    if (points >= 15 && !skipReview && inAppReviewRepository.isFlagOn()) {
      fa.send("request_review")
      reviewRequested.publish(Unit)
      inAppReviewRepository.setEnabled(false)
    } else if (points >= 100) {
      _showReview.publish(true)
    } else {
      tutorialStatus.publish(true)
    }
  }

  /**
   * Hands out queued events first in, first out, one per call; once the queue is empty, each call
   * publishes consumed instead.
   */
  fun consumeEvent() {
    if (uiStates.isEmpty()) {
      consumed.publish(true)
    } else {
      bonusEvent.publish(uiStates.first())
      uiStates.removeAt(0)
    }
  }

  /**
   * A bonus that is neither points nor coins is ignored, and nothing is added while the current
   * total is null.
   */
  fun addBonus(bonus: Bonus) {
    if (bonus.isTamaruPoint()) {
      val points = _tamaruPoints.value
      if (points != null) {
        _tamaruPoints.value = points + bonus.point
      }
    } else if (bonus.isCodeCoin()) {
      val coins = _codeCoins.value
      if (coins != null) {
        _codeCoins.value = coins + bonus.point
      }
    }
  }

  /**
   * Replaces the totals instead of adding to them: point bonuses of 5 and 10 plus a coin bonus of
   * 3 give 15 and 3, and an empty list sets both to 0.
   */
  fun applyBonuses(bonuses: List<Bonus>) {
    _tamaruPoints.value = bonuses.filter { it.isTamaruPoint() }.sumOf { it.point }
    _codeCoins.value = bonuses.filter { it.isCodeCoin() }.sumOf { it.point }
    _bonusesApplied.publish(true)
  }

  // Only the first emitted status is looked at, and only a false one triggers the follow-up.
  private suspend fun onPurchased() {
    // take(1) suspends until the first value arrives, so both progress flows wait for it; if that
    // value is true, nothing further runs.
    tutorialStatusRepository.observeMailEnabled()
      .take(1)
      .filter { !it }
      .collect {
        tutorialStatusRepository.enableSound()
        adjust.trackPurchase()
      }
  }

  /**
   * Logs the event and then tells observers the purchase is registered.
   */
  fun onPurchaseContinued() {
    fa.send("continueZalsaNor")
    _purchaseRegistered.publish(true)
  }
}
