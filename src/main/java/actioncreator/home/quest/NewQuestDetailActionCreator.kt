/*
 * Turns quest detail screen events into actions sent through one ActionDispatcher, using
 * viewModelScope coroutines wherever a repository is called. The image index in
 * sybeTraIndexRepository is state shared across methods: setUpQuest and onCurrentImageUpdated
 * write it, while restoreImageIndex and onBackFromSybeTra read it back into screen state. The
 * remote flows follow one shape: a reset action, then the repository work, then a skip action in
 * finally, so the skip arrives on success, early return and failure alike. Failures become actions
 * through mapException, and ApiTimeoutException gets its own action in the two methods that catch
 * it.
 */
package actioncreator.home.quest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.ActionDispatcher
import analytics.AdjustTracker
import analytics.CrashReporter
import api.ApiTimeoutException
import app.questdetail.LoadingFinishedEvent
import app.questdetail.NewQuestDetailBackAction
import app.questdetail.NewQuestDetailCallCommodityInfoAction
import app.questdetail.NewQuestDetailClearAction
import app.questdetail.NewQuestDetailCompleteAction
import app.questdetail.NewQuestDetailDismissDialogAction
import app.action.quest.NewQuestDetailExtLinkOpenedAction
import app.questdetail.NewQuestDetailImageIndexSaveAction
import app.questdetail.NewQuestDetailImageIndexUpdateAction
import app.questdetail.NewQuestDetailOpenAction
import app.action.quest.NewQuestDetailOpenExtLinkAction
import app.questdetail.NewQuestDetailPauseAction
import app.questdetail.NewQuestDetailPointGetAction
import app.action.quest.NewQuestDetailProgressExtLinkStartAction
import app.action.quest.NewQuestDetailProgressExtLinkTaskAction
import app.action.quest.NewQuestDetailQuestLoadedAction
import app.questdetail.NewQuestDetailRefreshAction
import app.questdetail.NewQuestDetailResetAction
import app.questdetail.NewQuestDetailResumeAction
import app.questdetail.NewQuestDetailRetryAction
import app.action.quest.NewQuestDetailSetButtonStateAction
import app.questdetail.NewQuestDetailSetShouldShowAllTargetItemsAction
import app.questdetail.NewQuestDetailShowInterstitialAd
import app.questdetail.NewQuestDetailSkipAction
import app.questdetail.NewQuestDetailStartAction
import app.action.quest.NewQuestDetailStartExtLinkTaskAction
import app.questdetail.NewQuestDetailSubmitAction
import app.questdetail.ImageReceivedEvent
import app.questdetail.PreCameraReceivedEvent
import app.errors.ExceptionMapper
import app.preference.PreferenceStore
import app.repository.BadgeCountRepository
import app.repository.CounterStore
import app.repository.NotificationSettings
import app.repository.QuestRepository
import app.repository.TaskRepository
import app.ui2.ButtonState
import jp.cyrinix.code.model.home.BarcodeCheckCommodityData
import jp.cyrinix.code.model.quest.NewQuest
import jp.cyrinix.code.model.quest.QuestPrize
import jp.cyrinix.code.model.quest.QuestTask
import jp.cyrinix.code.model.quest.QuestTaskTypeEnum
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Implements ExceptionMapper so each failure path can call mapException with fc and the caller's
 * errorTag and dispatch the action it returns.
 */
class NewQuestDetailActionCreator(
    private val dispatcher: ActionDispatcher,
    private val questRepository: QuestRepository,
    private val pref: PreferenceStore,
    private val taskRepository: TaskRepository,
    private val pointRepository: BadgeCountRepository,
    private val tutorialStatusRepository: NotificationSettings,
    private val sybeTraIndexRepository: CounterStore,
    private val adjust: AdjustTracker,
    private val fc: CrashReporter,
) : ViewModel(), ExceptionMapper {

    fun dismissDialog() {
        dispatcher.dispatch(NewQuestDetailDismissDialogAction.INSTANCE)
    }

    /**
     * Same body as restoreImageIndex: the stored count is read and pushed into screen state as the
     * current image index.
     */
    fun onBackFromSybeTra() = viewModelScope.launch {
        val count = sybeTraIndexRepository.countItems()
        dispatcher.dispatch(NewQuestDetailImageIndexUpdateAction(count))
    }

    fun onBarcodeCheck(commodities: List<BarcodeCheckCommodityData>, scanWarningText: String) = viewModelScope.launch {
        dispatcher.dispatch(PreCameraReceivedEvent(commodities, scanWarningText))
    }

    fun onCommodityClick(commodityId: Long) = viewModelScope.launch {
        dispatcher.dispatch(NewQuestDetailCallCommodityInfoAction(commodityId))
    }

    fun onCurrentImageUpdated(index: Int) = viewModelScope.launch {
        // The index goes to screen state first and is then persisted for restoreImageIndex and
        // onBackFromSybeTra.
        dispatcher.dispatch(NewQuestDetailImageIndexSaveAction(index))
        sybeTraIndexRepository.updateCount(index)
    }

    /**
     * A false flag dispatches nothing.
     */
    fun onShowWarning(flag: Boolean) {
        if (flag) {
            dispatcher.dispatch(NewQuestDetailClearAction.INSTANCE)
        }
    }

    fun onCheckPrize() {
        // Passes the value stored in preferences along with the action.
        dispatcher.dispatch(NewQuestDetailShowInterstitialAd(pref.getInterstitialAdDialog()))
    }

    fun onCloseDialog() {
        dispatcher.dispatch(NewQuestDetailOpenAction.INSTANCE)
    }

    fun onPurchaseCancelled() {
        dispatcher.dispatch(NewQuestDetailResumeAction.INSTANCE)
    }

    fun onShowImages(imageList: List<String>, index: Int) = viewModelScope.launch {
        dispatcher.dispatch(ImageReceivedEvent(imageList, index))
    }

    /**
     * taskPosition must be a valid index into quest.tasks, or the list access throws before any
     * action is dispatched.
     */
    fun onTaskItemClicked(quest: NewQuest, taskPosition: Int) = viewModelScope.launch {
        val task = quest.tasks[taskPosition]

        // The previous task has to be done first.
        if (taskPosition != 0 && !quest.tasks[taskPosition - 1].done) {
            // For example, tapping position 2 while task 1 is not done dispatches the complete
            // action and stops. Position 0 is never blocked.
            dispatcher.dispatch(NewQuestDetailCompleteAction.INSTANCE)
            return@launch
        }

        when (task.type) {
            QuestTaskTypeEnum.PURCHASE -> {
                // The stored vibration flag chooses between the two enabled button states.
                val vibrationEnabled = tutorialStatusRepository.fetchVibrationEnabled()
                dispatcher.dispatch(
                    NewQuestDetailSetButtonStateAction(
                        if (vibrationEnabled) ButtonState.ENABLE else ButtonState.ENABLE_NO_PURCHASE_REGISTER
                    )
                )
            }

            QuestTaskTypeEnum.ENQUETE -> {
                if (pref.isEnqueteEnabled()) {
                    // Only the last task carries the prize points. With 3 tasks and a Tamaru prize
                    // of 50, position 2 yields 50 and position 1 yields 0. A Gift prize always
                    // yields 0.
                    val point = if (taskPosition == quest.tasks.size - 1) {
                        when (val prize = quest.prize) {
                            is QuestPrize.Tamaru -> prize.value
                            is QuestPrize.Gift -> 0
                        }
                    } else {
                        0
                    }
                    // Sends the task, origin, player and quest ids together with the computed
                    // points.
                    dispatcher.dispatch(LoadingFinishedEvent(task.taskId, task.originId, quest.playerId, quest.id, point))
                } else {
                    dispatcher.dispatch(NewQuestDetailRefreshAction.INSTANCE)
                }
            }

            QuestTaskTypeEnum.EXT_LINK -> {
                // A finished link task just reopens its link. An unfinished one starts the link
                // task flow with the whole task.
                if (task.done) {
                    dispatcher.dispatch(NewQuestDetailOpenExtLinkAction(task.extLink))
                } else {
                    dispatcher.dispatch(NewQuestDetailStartExtLinkTaskAction(task))
                }
            }
        }
    }

    fun processAfterExtLinkOpened(errorTag: String, questId: Long) = viewModelScope.launch {
        try {
            dispatcher.dispatch(NewQuestDetailResetAction.INSTANCE)
            // The quest list is cleared before this quest is fetched, so the fetch comes after the
            // clear.
            questRepository.clearQuests()
            // A missing or uncleared quest ends the work here, but the finally block still
            // dispatches the skip action.
            val quest = questRepository.fetchQuest(questId) ?: return@launch
            if (!quest.cleared) {
                return@launch
            }

            // The sound is disabled and a read event is tracked only when notifications are off.
            // The completion event is tracked in every case.
            if (!tutorialStatusRepository.fetchNotificationEnabled()) {
                tutorialStatusRepository.disableSound()
                adjust.trackQuestRead()
            }

            adjust.trackQuestCompleted()
            val point = when (val prize = quest.prize) {
                is QuestPrize.Tamaru -> prize.value
                is QuestPrize.Gift -> 0
            }
            // A Gift prize maps to 0, so no badge refresh and no point action happen for it.
            if (point > 0) {
                pointRepository.refreshBadgeCounts()
                dispatcher.dispatch(NewQuestDetailPointGetAction(point))
            }
        } catch (e: ApiTimeoutException) {
            // A timeout is mapped to the start action instead of going through mapException.
            dispatcher.dispatch(NewQuestDetailStartAction.INSTANCE)
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            dispatcher.dispatch(NewQuestDetailSkipAction.INSTANCE)
        }
    }

    fun progressExtLinkTask(errorTag: String, task: QuestTask) = viewModelScope.launch {
        try {
            // Order matters: the start action, then the remote completion, then the opened action
            // with the link. If completeTask throws, the opened action is never sent.
            dispatcher.dispatch(NewQuestDetailProgressExtLinkStartAction)
            taskRepository.completeTask(task.taskId)
            dispatcher.dispatch(NewQuestDetailExtLinkOpenedAction(task.extLink))
        } catch (e: ApiTimeoutException) {
            // On timeout the progress action carries the same task back into state.
            dispatcher.dispatch(NewQuestDetailProgressExtLinkTaskAction(task))
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
            // Sent after success and after either failure path.
            dispatcher.dispatch(NewQuestDetailSubmitAction.INSTANCE)
        }
    }

    fun read(errorTag: String, questId: Long) = viewModelScope.launch {
        // Only the first emission is needed.
        questRepository.observeQuest(questId).take(1).collect { quest ->
            if (quest == null) {
                // If the first emission is null, nothing is dispatched and the collection ends.
                return@collect
            }

            // Same reset, complete and skip sequence as setUpQuest uses for a quest that is not
            // read.
            try {
                dispatcher.dispatch(NewQuestDetailResetAction.INSTANCE)
                questRepository.completeQuest(quest.playerId)
            } catch (e: Throwable) {
                dispatcher.dispatch(mapException(fc, errorTag, e))
            } finally {
                dispatcher.dispatch(NewQuestDetailSkipAction.INSTANCE)
            }
        }
    }

    /**
     * With no finally block, the skip action is still reached because every Throwable from
     * clearQuests is caught and mapped first.
     */
    fun reload(errorTag: String) = viewModelScope.launch {
        dispatcher.dispatch(NewQuestDetailResetAction.INSTANCE)
        try {
            questRepository.clearQuests()
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        }
        dispatcher.dispatch(NewQuestDetailSkipAction.INSTANCE)
    }

    fun restoreImageIndex() = viewModelScope.launch {
        val count = sybeTraIndexRepository.countItems()
        dispatcher.dispatch(NewQuestDetailImageIndexUpdateAction(count))
    }

    fun onRetryClicked() {
        dispatcher.dispatch(NewQuestDetailPauseAction.INSTANCE)
    }

    fun showLoading(show: Boolean) {
        dispatcher.dispatch(NewQuestDetailSetShouldShowAllTargetItemsAction(show))
    }

    /**
     * When clearCount is false, the stored image index is reset to 0 before observing. When it is
     * true, the previous index is kept.
     */
    fun setUpQuest(errorTag: String, questId: Long, clearCount: Boolean) = viewModelScope.launch {
        if (!clearCount) {
            sybeTraIndexRepository.updateCount(0)
        }

        // Unlike read, this collection has no take, so it handles every emission until
        // viewModelScope is cancelled.
        questRepository.observeQuest(questId).collect { quest ->
            if (quest == null) {
                // Each null emission dispatches the retry action, and collection goes on.
                dispatcher.dispatch(NewQuestDetailRetryAction.INSTANCE)
                return@collect
            }

            // A quest already read is only shown, with no repository call. The back action follows
            // when the quest is neither welcomed nor cleared.
            if (quest.read) {
                dispatcher.dispatch(NewQuestDetailQuestLoadedAction(quest))
                if (!quest.welcomed && !quest.cleared) {
                    dispatcher.dispatch(NewQuestDetailBackAction.INSTANCE)
                }
                return@collect
            }

            // A quest not yet read is completed via its playerId. Each such emission repeats this
            // reset, complete and skip sequence.
            try {
                dispatcher.dispatch(NewQuestDetailResetAction.INSTANCE)
                questRepository.completeQuest(quest.playerId)
            } catch (e: Throwable) {
                dispatcher.dispatch(mapException(fc, errorTag, e))
            } finally {
                dispatcher.dispatch(NewQuestDetailSkipAction.INSTANCE)
            }
        }
    }
}
