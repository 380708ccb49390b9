/*
 * Holds the category selection screen's state and turns taps into screen requests. onCreate seeds
 * the closed category ids, then copies each item set emitted by CategoryListSource into
 * CategorySelectState. Parent taps go to CategorySelectionHandler, and history or child taps go to
 * CategoryItemFactory. Their results either update the closed ids or are published as a
 * CategorySelectEvent through the effect source. Each public method launches in viewModelScope and
 * returns its Job.
 */
package app.categoryselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.android.update
import app.categoryselect2.CategoryItemFactory
import app.categoryselect2.CategoryListSource
import app.categoryselect2.CategorySelectAction
import app.categoryselect2.CategorySelectEffect
import app.categoryselect2.CategorySelectionHandler
import app.categoryselect2.FlagUpdater
import app.mvi.EffectSource
import jp.cyrinix.code.model.purchase.SpendingCategory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class CategorySelectViewModel(
    private val onCreateUseCase: CategoryListSource,
    private val setShouldOpenHistoryUseCase: FlagUpdater,
    private val handleLv1CategoryUseCase: CategorySelectionHandler,
    private val handleHistoryAndLv2CategoryUseCase: CategoryItemFactory,
) : ViewModel(), EffectSource<CategorySelectState, CategorySelectEvent> {
    /**
     * Starts from the default state, so isInitialized stays false until the first list emission
     * arrives.
     */
    private val _state = MutableLiveData(CategorySelectState())
    private val _actions = OneShotLiveData<CategorySelectEvent>()

    override fun getState(): LiveData<CategorySelectState> = _state

    override fun getEffects(): EventSource<CategorySelectEvent> = _actions

    /**
     * The coroutine stays suspended in collect for as long as the flow keeps emitting, up to
     * viewModelScope cancellation.
     */
    fun onCreate(enableHistory: Boolean, isSelectMode: Boolean, selectedCategoryIds: LongArray?): Job = viewModelScope.launch {
        // A null array keeps whatever closed ids the state already holds. The ids are applied
        // before collecting starts, so the first emission is rendered with them.
        if (selectedCategoryIds != null) {
            _state.update { copy(closedCategoryIds = selectedCategoryIds.toList()) }
        }
        // Each emission replaces histories, categories and the history-open flag wholesale.
        // closedCategoryIds is left as it is, and enableHistory is written again from the argument
        // every time.
        onCreateUseCase.observeItems(isSelectMode).collect { items ->
            _state.update { copy(isInitialized = true, histories = items.histories, shouldOpenHistory = items.shouldOpenHistory, categories = items.categories, enableHistory = enableHistory) }
        }
    }

    /**
     * Only persists the flag through FlagUpdater and does not touch the state; shouldOpenHistory
     * there changes only when the list source emits again.
     */
    fun setShouldOpenHistory(shouldOpenHistory: Boolean): Job = viewModelScope.launch {
        setShouldOpenHistoryUseCase.updateFlag(shouldOpenHistory)
    }

    // The names the category select calls these by.
    fun setHistoryOpened(opened: Boolean): Job = setShouldOpenHistory(opened)

    fun onParentCategoryClicked(category: SpendingCategory, closedCategoryIds: List<Long>, isSelectMode: Boolean): Job =
        handleLv1Category(category, closedCategoryIds, isSelectMode)

    /**
     * The closed ids come from the caller, not from the state, so the handler toggles against
     * whatever list the screen passes in.
     */
    fun handleLv1Category(category: SpendingCategory, closedCategoryIds: List<Long>, isSelectMode: Boolean): Job = viewModelScope.launch {
        // Raised before the suspending call. Only the UpdateClosedCategoryIds branch lowers it
        // again; the two publishing branches leave it set.
        _state.update { copy(shouldNotUpdateItems = true) }
        // The !! throws if the handler returns null, which fails this launched coroutine.
        when (val result = handleLv1CategoryUseCase.toggleCategory(category, closedCategoryIds, isSelectMode)!!) {
            is CategorySelectAction.UpdateClosedCategoryIds -> _state.update {
                copy(
                    shouldNotUpdateItems = false,
                    closedCategoryIds = result.ids,
                )
            }
            is CategorySelectAction.ForSortAdjustment -> {
                _actions.publish(CategorySelectEvent.CallPurchaseItemForSortAdjustment(result.category))
            }
            is CategorySelectAction.FinishWithCategory -> {
                _actions.publish(CategorySelectEvent.FinishWithCategory(result.category))
            }
        }
    }

    /**
     * Both flags go straight to CategoryItemFactory, which picks one of three effects; each effect
     * maps one to one onto a CategorySelectEvent of the same category.
     */
    fun handleHistoryAndLv2Category(category: SpendingCategory, needsSelectLv3Category: Boolean, forSortAdjustment: Boolean): Job = viewModelScope.launch {
        // None of the branches below lowers this flag again.
        _state.update { copy(shouldNotUpdateItems = true) }
        when (val result = handleHistoryAndLv2CategoryUseCase.createItem(category, needsSelectLv3Category, forSortAdjustment)!!) {
            is CategorySelectEffect.NeedsSelectLv3Category -> {
                _actions.publish(CategorySelectEvent.CallLv3CategorySelectActivity(result.category))
            }
            is CategorySelectEffect.ForSortAdjustment -> {
                _actions.publish(CategorySelectEvent.CallPurchaseItemForSortAdjustment(result.category))
            }
            is CategorySelectEffect.FinishWithCategory -> {
                _actions.publish(CategorySelectEvent.FinishWithCategory(result.category))
            }
        }
    }
}
