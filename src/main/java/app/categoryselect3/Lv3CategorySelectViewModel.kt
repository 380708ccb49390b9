/*
 * Loads a group's categories into one LiveData state and publishes the final choice as a one-shot
 * effect. onCreate fetches two lists from the repository and stores them, together with an initial
 * selection, in a single copy. updateSelectedCategory then changes only the selection.
 * onClickChange calls removeCategory on the repository before it publishes a Success result.
 */
package app.categoryselect3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mvi.EffectSource
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.purchase.SpendingCategory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class Lv3CategorySelectViewModel(
    private val spendingCategoryRepository: SpendingCategoryRepository
) : ViewModel(), EffectSource<Lv3CategorySelectState, CategorySelectResult> {
    private val state = MutableLiveData(Lv3CategorySelectState())
    /**
     * One-shot stream of results, so a published Success is delivered as an event rather than kept
     * as state.
     */
    private val actions = OneShotLiveData<CategorySelectResult>()

    override fun getState(): LiveData<Lv3CategorySelectState> {
        return state
    }

    override fun getEffects(): EventSource<CategorySelectResult> {
        return actions
    }

    /**
     * The two fetches run one after the other, and state is written once after both return, so
     * observers never see ancestors without candidates. For example, id 5 with candidate ids [3,
     * 5] selects the second candidate, while id 7 leaves progress true and both lists empty.
     */
    fun onCreate(groupId: Long, id: Long?): Job = viewModelScope.launch {
        val ancestors = spendingCategoryRepository.fetchCategoriesFiltered("default", groupId)
        val candidates = spendingCategoryRepository.fetchCategoriesByKind(groupId)
        state.value = state.value?.copy(
            progress = false,
            categoryAncestors = ancestors,
            categoryCandidates = candidates,
            selectedLevel3Category = if (id != null) {
                // If no candidate has this id, the job ends without updating state.
                candidates.firstOrNull { it.id == id } ?: return@launch
            } else {
                // With no id the first candidate is preselected; an empty candidate list ends
                // the job here.
                candidates.firstOrNull() ?: return@launch
            }
        )
    }

    /**
     * removeCategory must complete before the result is published; if it throws, no Success is
     * sent.
     */
    fun onClickChange(selectedLevel3Category: SpendingCategory): Job = viewModelScope.launch {
        spendingCategoryRepository.removeCategory(selectedLevel3Category)
        actions.publish(CategorySelectResult.Success(selectedLevel3Category))
    }

    /**
     * Runs synchronously and keeps the fetched lists as they are; it does not check that the
     * category is among the candidates.
     */
    fun updateSelectedCategory(category: SpendingCategory) {
        state.value = state.value?.copy(
            selectedLevel3Category = category
        )
    }
}
