package app.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.quest.NewQuestDetailQuestLoadedAction
import app.questdetail.NewQuestDetailSetShouldShowAllTargetItemsAction
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel

/**
 * Keeps the quest detail's list state: the loaded quest and whether all target items show.
 */
internal class NewQuestDetailListViewModel(actionReceiver: ActionReceiver) : ActionViewModel(actionReceiver) {
    private val listState = MutableLiveData(NewQuestDetailList(null, false, false))
    val list: LiveData<NewQuestDetailList> = listState

    fun onEvent(e: NewQuestDetailQuestLoadedAction) {
        listState.value = listState.value!!.copy(quest = e.quest)
    }

    fun onEvent(e: NewQuestDetailSetShouldShowAllTargetItemsAction) {
        listState.value = listState.value!!.copy(shouldShowAllTargetItems = e.shouldShowAllTargetItems)
    }
}
