package app.categoryupdate

import jp.cyrinix.code.model.purchase.PurchaseItemDetail

/**
 * progress stays true until the first item list has been loaded.
 */
data class CategoryCollectiveUpdateState(
    val items: List<PurchaseItemDetail> = emptyList(),
    val selectedIds: Set<Long> = emptySet(),
    val checkAllOrRelease: Boolean = true,
    val nextEnabled: Boolean = false,
    val progress: Boolean = true,
) {
    // The names the bulk update screen reads the state by.
    /** The toggle offers "check all" while fewer items than all are selected. */
    val isAllSelected: Boolean get() = !checkAllOrRelease
    val isAssignEnabled: Boolean get() = nextEnabled
    val isLoading: Boolean get() = progress
}
