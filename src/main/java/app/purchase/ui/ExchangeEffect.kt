package app.purchase.ui

import jp.cyrinix.code.model.purchase.SpendingCategory

/**
 * Told when the category picked in a purchase-item list changes.
 */
interface ExchangeEffect {
    fun onCategoryChanged(category: SpendingCategory)
}
