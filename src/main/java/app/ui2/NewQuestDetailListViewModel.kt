package app.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.ErrorAction
import app.action.quest.NewQuestDetailExtLinkOpenedAction
import app.action.quest.NewQuestDetailOpenExtLinkAction
import app.action.quest.NewQuestDetailQuestLoadedAction
import app.action.quest.NewQuestDetailSetButtonStateAction
import app.action.quest.NewQuestDetailStartExtLinkTaskAction
import app.questdetail.NewQuestDetailCompleteAction
import app.questdetail.NewQuestDetailImageIndexSaveAction
import app.questdetail.NewQuestDetailImageIndexUpdateAction
import app.questdetail.NewQuestDetailPauseAction
import app.questdetail.NewQuestDetailPointGetAction
import app.questdetail.NewQuestDetailResetAction
import app.questdetail.NewQuestDetailRetryAction
import app.questdetail.NewQuestDetailSetShouldShowAllTargetItemsAction
import app.questdetail.NewQuestDetailSkipAction
import app.questdetail.NewQuestDetailStartAction
import jp.cyrinix.code.model.quest.QuestTask
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

/**
 * Keeps the quest detail's list state: the loaded quest, whether all target items show, the
 * pager's image index, whether a quest load runs and whether a failed one offers its retry; and
 * hands on what a task's tap asks for.
 */
internal class NewQuestDetailListViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {
    private val listState = MutableLiveData(NewQuestDetailList(null, false, false))
    val list: LiveData<NewQuestDetailList> = listState

    /** The image the pager shows when its row is attached. */
    var imageIndex = 0
        private set

    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    private val retryState = MutableLiveData(false)
    val retry: LiveData<Boolean> = retryState

    /** The tag the screen's errors are dispatched under. */
    var errorTag = ""

    private val buttonStateSubject = OneShotLiveData<ButtonState>()
    val buttonStates: EventSource<ButtonState> = buttonStateSubject

    private val extLinkTaskSubject = OneShotLiveData<QuestTask>()
    val extLinkTasks: EventSource<QuestTask> = extLinkTaskSubject

    // The link to open, and whether the quest is checked for its clear once back from it.
    private val extLinkSubject = OneShotLiveData<Pair<String, Boolean>>()
    val extLinks: EventSource<Pair<String, Boolean>> = extLinkSubject

    private val pointSubject = OneShotLiveData<Int>()
    val points: EventSource<Int> = pointSubject

    private val warningSubject = OneShotLiveData<Unit>()
    val warnings: EventSource<Unit> = warningSubject

    fun onEvent(e: NewQuestDetailQuestLoadedAction) {
        listState.value = listState.value!!.copy(quest = e.quest)
    }

    fun onEvent(e: NewQuestDetailSetShouldShowAllTargetItemsAction) {
        listState.value = listState.value!!.copy(shouldShowAllTargetItems = e.shouldShowAllTargetItems)
    }

    fun onEvent(e: NewQuestDetailImageIndexSaveAction) {
        imageIndex = e.index
    }

    fun onEvent(e: NewQuestDetailImageIndexUpdateAction) {
        imageIndex = e.index
    }

    fun onEvent(e: NewQuestDetailResetAction) {
        loadingState.q(true)
    }

    fun onEvent(e: NewQuestDetailSkipAction) {
        loadingState.q(false)
    }

    // A load failed (an error of the screen's tag), the quest is not held, or its clear check
    // timed out: the retry is offered until it is clicked.
    fun onEvent(e: ErrorAction) {
        if (e.tag == errorTag) retryState.q(true)
    }

    fun onEvent(e: NewQuestDetailRetryAction) {
        retryState.q(true)
    }

    fun onEvent(e: NewQuestDetailStartAction) {
        retryState.q(true)
    }

    fun onEvent(e: NewQuestDetailPauseAction) {
        retryState.q(false)
    }

    fun onEvent(e: NewQuestDetailSetButtonStateAction) {
        buttonStateSubject.publish(e.buttonState)
    }

    fun onEvent(e: NewQuestDetailStartExtLinkTaskAction) {
        extLinkTaskSubject.publish(e.task)
    }

    fun onEvent(e: NewQuestDetailExtLinkOpenedAction) {
        extLinkSubject.publish(e.extLink to true)
    }

    fun onEvent(e: NewQuestDetailOpenExtLinkAction) {
        extLinkSubject.publish(e.extLink to false)
    }

    fun onEvent(e: NewQuestDetailPointGetAction) {
        pointSubject.publish(e.tamaruPoint)
    }

    fun onEvent(e: NewQuestDetailCompleteAction) {
        warningSubject.publish(Unit)
    }
}
