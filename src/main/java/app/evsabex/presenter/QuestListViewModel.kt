/*
 * Turns the repository's quest, active-quest and count streams into LiveData for the screen, and
 * combines the two list streams into readyFlag. readyFlag is only ever set to true, never back to
 * false.
 */
package app.evsabex.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.repository.QuestRepository
import jp.cyrinix.code.model.quest.NewQuest

class QuestListViewModel(
    questRepository: QuestRepository
) : ViewModel() {

    val firstQuests: LiveData<List<NewQuest>> = questRepository.observeQuests().asLiveData()
    val secondQuests: LiveData<List<NewQuest>> = questRepository.observeActiveQuests().asLiveData()
    val count: LiveData<Int> = questRepository.observeQuestCount().asLiveData()

    // Becomes true once both quest lists have delivered a non-null value
    val readyFlag: MediatorLiveData<Boolean>

    /**
     * This block must stay below the property declarations, because initializers run in order and
     * firstQuests and secondQuests would still be null here otherwise.
     */
    init {

        // The lambdas capture these locals and keep the latest value from each source, so
        // whichever list arrives second triggers the flag.
        var firstList: List<NewQuest>? = null
        var secondList: List<NewQuest>? = null

        val mediator = MediatorLiveData<Boolean>()

        mediator.addSource(firstQuests) { list ->
            firstList = list
            if (list != null && secondList != null) {
                mediator.value = true
            }
        }

        mediator.addSource(secondQuests) { list ->
            secondList = list
            if (firstList != null && list != null) {
                mediator.value = true
            }
        }

        readyFlag = mediator
    }
}
