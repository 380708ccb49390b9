/*
 * Asks the repository how many spending categories exist and wraps that count in a result object
 * for the add-category step.
 */
package app.category.setting

import app.repository.SpendingCategoryRepository

class CategorySettingOnAddCategoryUseCaseImpl(
    private val spendingCategoryRepository: SpendingCategoryRepository
): CategorySettingAddCategoryUseCase {
    override suspend fun execute(): CategorySettingOnAddCategoryUseCaseResult {
        val count = spendingCategoryRepository.countCategories()

        return CategorySettingOnAddCategoryUseCaseResult(
            count
        )
    }
}
