/*
 * Resets the spending categories through the repository each time this use case runs, returning
 * nothing.
 */
package app.category.setting

import app.repository.SpendingCategoryRepository

class CategorySettingInitUseCaseImpl(
    private val spendingCategoryRepository: SpendingCategoryRepository
): CategorySettingFetchUseCase {
    override suspend fun execute() {
        spendingCategoryRepository.resetCategories()
    }
}
