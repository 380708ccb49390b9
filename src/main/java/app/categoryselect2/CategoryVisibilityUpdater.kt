/*
 * Saves the show-all choice to the spending category repository through the FlagUpdater interface.
 */
package app.categoryselect2

import app.repository.SpendingCategoryRepository

class CategoryVisibilityUpdater(
    private val spendingCategoryRepository: SpendingCategoryRepository,
) : FlagUpdater {
    override suspend fun updateFlag(showAll: Boolean) {
        spendingCategoryRepository.setShowAll(showAll)
    }
}
