/*
 * Passes a new category order to the repository unchanged.
 */
package app.category.setting

import app.repository.SpendingCategoryRepository
import java.io.IOException
import jp.cyrinix.code.model.categorysetting.CategorySettingReorderData

class CategorySettingReorderUseCaseImpl(
    private val spendingCategoryRepository: SpendingCategoryRepository
): CategorySettingReorderUseCase {

    /**
     * Declares IOException so that Java callers see it as a checked exception. The only call that
     * can raise it is the repository reorder.
     */
    @Throws(IOException::class)
    override suspend fun reorderCategories(
        categories: List<CategorySettingReorderData>
    ) {
        spendingCategoryRepository.reorderCategories(categories)
    }
}
