/*
 * Builds the state of a bulk category-assignment screen. Items from the purchase item repository's
 * flow each get their filtered categories attached, items with a barcode are moved first, and the
 * result replaces the list in LiveData. Each selection method copies the current state and
 * recomputes checkAllOrRelease (true while items outnumber selections) and nextEnabled (true for
 * any selection). Assigning a category only publishes a one-shot Success effect carrying the
 * chosen ids.
 */
package app.categoryupdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mvi.EffectSource
import app.repository.PurchaseItemRepository
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.model.purchase.PurchaseItemDetail
import jp.cyrinix.code.model.purchase.SpendingCategory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.viewmodel2.OneShotLiveData

class CategoryCollectiveUpdateViewModel(
    private val purchaseItemRepository: PurchaseItemRepository,
    private val spendingCategoryRepository: SpendingCategoryRepository,
) : ViewModel(), EffectSource<CategoryCollectiveUpdateState, CategoryUpdateEffect> {

    private val _state = MutableLiveData(CategoryCollectiveUpdateState())
    override fun getState(): LiveData<CategoryCollectiveUpdateState> = _state
    val effects = OneShotLiveData<CategoryUpdateEffect>()
    override fun getEffects(): ui.viewmodel2.EventSource<CategoryUpdateEffect> = effects

    private fun isGreater(a: Int, b: Int): Boolean = a > b

    /**
     * Each call starts another collector that runs until the scope is cleared. Every emitted list
     * is rebuilt in full, and loading ends only with the first emission.
     */
    fun onCreate() = viewModelScope.launch {
        purchaseItemRepository.observeItems().collect(object : FlowCollector<List<PurchaseItem>> {
            override suspend fun emit(value: List<PurchaseItem>) { attachCategories(value) }
        })
    }

    private suspend fun attachCategories(value: List<PurchaseItem>) {
        val details = value.map { purchaseItem ->
            val categories = purchaseItem.category?.let {
                // Items without a category get an empty list and a null primary category;
                // otherwise the first fetched category, if any, becomes the primary.
                spendingCategoryRepository.fetchCategoriesFiltered(
                    it.kind,
                    it.id
                )
            } ?: emptyList()
            PurchaseItemDetail(
                purchaseItem,
                categories.take(2).getOrNull(0),
                categories
            )
        }.let { itemDetails ->
            // Items with a barcode are listed first
            itemDetails.filter { it.item.barcode != null } +
            itemDetails.filter { it.item.barcode == null }
        }
        // The existing selection is kept, so with 4 items and 4 already selected the toggle flips
        // to release (false).
        _state.value = state.value?.copy(
            items = details,
            checkAllOrRelease = isGreater(details.size, selectedCount()),
            progress = false,
        )
    }

    /**
     * Nothing is saved here; the caller's ids are forwarded unchanged, not the state's selection.
     */
    fun assignCategory(selectedIds: Set<Long>, category: SpendingCategory) {
        effects.publish(CategoryUpdateEffect.Success(selectedIds, category))
    }

    fun updateSelection(selectedIds: Set<Long>) {
        _state.value = state.value?.copy(
            selectedIds = selectedIds,
            checkAllOrRelease = isGreater(itemCount(), selectedIds.size),
            nextEnabled = selectedIds.isNotEmpty()
        )
    }

    // The names the bulk update screen calls these by.
    fun unselectItem(id: Long) = deselectItem(id)
    fun selectAll() = selectAllItems()
    fun deselectAll() = clearSelection()

    fun selectItem(id: Long) {
        // Adding an id already present leaves the set, and so the flags, unchanged; with 3 items
        // and 2 selected, adding a third sets checkAllOrRelease false.
        val newSet = (state.value?.selectedIds ?: emptySet()) + id
        _state.value = state.value?.copy(
            selectedIds = newSet,
            checkAllOrRelease = isGreater(itemCount(), newSet.size),
            nextEnabled = newSet.isNotEmpty()
        )
    }

    fun deselectItem(id: Long) {
        val newSet = (state.value?.selectedIds ?: emptySet()) - id
        _state.value = state.value?.copy(
            selectedIds = newSet,
            checkAllOrRelease = isGreater(itemCount(), newSet.size),
            nextEnabled = newSet.isNotEmpty()
        )
    }

    /**
     * With no items the set is empty, so nextEnabled stays false while the toggle still shows
     * release.
     */
    fun selectAllItems() {
        val newSet = (state.value?.items ?: emptyList()).map { it.item.id }.toSet()
        _state.value = state.value?.copy(
            selectedIds = newSet,
            checkAllOrRelease = false,
            nextEnabled = newSet.isNotEmpty()
        )
    }

    fun clearSelection() {
        _state.value = state.value?.copy(
            selectedIds = emptySet(),
            checkAllOrRelease = true,
            nextEnabled = false
        )
    }

    /**
     * Both counts fall back to 0 when the state is null.
     */
    private fun itemCount() = state.value?.items?.size ?: 0
    private fun selectedCount() = state.value?.selectedIds?.size ?: 0
}
