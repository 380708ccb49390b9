/*
 * Merges four flows into one EvsaBexState published through LiveData. onCreate must be called to
 * start collection; until the first combined emission the state keeps its defaults with
 * isInitialized false. Each emission rebuilds the task-completion list with fixed leading entries
 * and replaces every field of the state.
 */
package app.evsabex.presenter

import analytics.ApiLevelGetter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.android.update
import app.mvi.EffectSource
import app.repository.EvsaBexRepository
import app.repository.QuestRecommendationRepository
import app.repository.QuestRepository
import jp.cyrinix.code.model.all.EvsaBexItem
import jp.cyrinix.code.model.all.EvsaBexListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ui.viewmodel2.OneShotLiveData

class EvsaBexViewModel(
    private val evsaBexListRepository: EvsaBexRepository,
    private val questRepository: QuestRepository,
    private val questRecommendRepository: QuestRecommendationRepository,
    private val apiLevelGetter: ApiLevelGetter
) : ViewModel(), EffectSource<EvsaBexState, Any> {

    /**
     * Latest values from all four flows, bundled so the collector can destructure them in one
     * step; the API level is already reduced to a flag.
     */
    private data class CollectedInfo(
        val evsaBexItem: EvsaBexItem,
        val hasRecommendedQuest: Boolean,
        val hasRecommendedQuestModified: Boolean,
        val isOfferwallEnabled: Boolean
    )

    private val mutableState: MutableLiveData<EvsaBexState> = MutableLiveData(EvsaBexState())
    private val effect = OneShotLiveData<Any>()
    override fun getState(): LiveData<EvsaBexState> = mutableState
    override fun getEffects(): ui.viewmodel2.EventSource<Any> = effect

    /**
     * Each call launches a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared; the returned Job lets the caller cancel it earlier.
     */
    fun onCreate(): Job = viewModelScope.launch {
        // combine waits until every flow has emitted once, then re-emits with the latest of all
        // four whenever any one of them changes.
        combine(
            evsaBexListRepository.observeAllMatters(),
            questRecommendRepository.observeReady(),
            questRecommendRepository.observeHasQuests(),
            apiLevelGetter.observeApiLevel()
        ) { evsaBexItem, hasRecommendedQuest, hasRecommendedQuestModified, apiLevel ->
            CollectedInfo(
                evsaBexItem,
                hasRecommendedQuest,
                hasRecommendedQuestModified,
                apiLevel >= 26
            )
        }.collect { (evsaBexItem, hasRecommendedQuest, hasRecommendedQuestModified, isOfferwallEnabled) ->
            val taskCompletionRequiredItems = mutableListOf<EvsaBexListItem>().apply {
                if (isOfferwallEnabled) {
                    add(0, EvsaBexListItem.Offerwall)
                }
                // Inserting at index 0 after Offerwall puts Movement first: API 26 gives
                // [Movement, Offerwall, repository items...], API 25 gives [Movement, repository
                // items...].
                add(0, EvsaBexListItem.Movement)
                addAll(evsaBexItem.taskCompletionRequiredItems)
            }

            mutableState.update {
                copy(
                    isInitialized = true,
                    forYouOrInProgressItems = evsaBexItem.forYouOrInProgressItems,
                    taskCompletionRequiredItems = taskCompletionRequiredItems,
                    withCodeCoinItems = evsaBexItem.withCodeCoinItems,
                    hasRecommendedQuest = hasRecommendedQuest,
                    hasRecommendedQuestModified = hasRecommendedQuestModified
                )
            }
        }
    }
}
