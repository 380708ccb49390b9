/*
 * Pairs a purchase item with its icon category and a list of ancestor categories.
 */
package jp.cyrinix.code.model.purchase

data class PurchaseItemDetail(
    val item: PurchaseItem,
    val categoryForIcon: SpendingCategory?,
    val categoryAncestors: List<SpendingCategory>,
)
