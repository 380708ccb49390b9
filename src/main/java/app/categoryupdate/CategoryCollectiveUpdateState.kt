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
)
