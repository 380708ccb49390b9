/*
 * Requests that category selection sends to its screen: sort adjustment for a purchase item,
 * finishing with a category, or level-3 selection.
 */
package app.categoryselect

import jp.cyrinix.code.model.purchase.SpendingCategory

sealed interface CategorySelectEvent {
    data class CallPurchaseItemForSortAdjustment(val category: SpendingCategory) : CategorySelectEvent

    data class FinishWithCategory(val category: SpendingCategory) : CategorySelectEvent

    data class CallLv3CategorySelectActivity(val category: SpendingCategory) : CategorySelectEvent
}
