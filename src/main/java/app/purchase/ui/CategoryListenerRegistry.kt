/*
 * Collects ExchangeEffect listeners and forwards each category change to every one of them in
 * registration order; a listener added twice is called twice.
 */
package app.purchase.ui

import jp.cyrinix.code.model.purchase.SpendingCategory

class CategoryListenerRegistry
{
    private val listeners = mutableListOf<ExchangeEffect>()

    fun register(listener: ExchangeEffect): Boolean
    {
        return listeners.add(listener)
    }

    fun notifyCategoryChanged(category: SpendingCategory)
    {
        listeners.forEach { it.onCategoryChanged(category) }
    }
}
