package oblefen

import jp.cyrinix.code.model.purchase.SpendingCategoryColor
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon

/**
 * Adds a custom spending category (categoryId 0) or changes one.
 */
interface CreateCategoryUseCase {
    suspend fun execute(categoryId: Long, name: String, icon: SpendingCategoryIcon, color: SpendingCategoryColor)
}
