/*
 * Normalizes an optional spending category against the repository's selected category. A null
 * input becomes the selected category, and an input equal to it is returned as is. A level-2
 * category is swapped for the first result of a lookup by its id.
 */
package app.matching

import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.purchase.SpendingCategory

interface OtherCategoryHelper {
    object OtherCategoryHelperDefaults {
        // A level-2 category is replaced by the first category fetched for its id,
        // falling back to the repository's default category.
        suspend fun fixCategory(
            helper: OtherCategoryHelper,
            categoryRepository: SpendingCategoryRepository,
            category: SpendingCategory?
        ): SpendingCategory? {
            val firstCategory = categoryRepository.fetchSelectedCategory()
            return when {
                category == null -> firstCategory
                // This equality check lets the selected category pass through before its level is
                // examined.
                category == firstCategory -> category
                else -> {
                    when (val level = category.level) {
                        2 -> {
                            val baseCategoryId = category.id
                            val categories = categoryRepository.fetchCategoriesByKind(baseCategoryId)
                            // If the lookup returns an empty list, the result is the category
                            // fetched at the start.
                            categories.firstOrNull() ?: firstCategory
                        }
                        else -> category
                    }
                }
            }
        }
    }
}
