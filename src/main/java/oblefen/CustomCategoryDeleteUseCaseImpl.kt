/*
 * Deletes a custom spending category by id, logs the deletion to analytics, then clears the
 * summaries and resets the categories, in that order.
 */
package oblefen

import analytics.Analytics
import app.repository.SpendingCategoryRepository
import app.repository.SummaryRepository

class CustomCategoryDeleteUseCaseImpl(
  private val spendingCategoryRepository: SpendingCategoryRepository,
  private val summaryRepository: SummaryRepository,
  private val fa: Analytics
): CustomCategoryDeleteUseCase {
  override suspend fun execute(id: Long) {
    spendingCategoryRepository.deleteCategory(id)
    fa.log("custom_category", "delete")
    summaryRepository.clear()
    spendingCategoryRepository.resetCategories()
  }
}
