/*
 * Saves a custom spending category by updating the category with the given id or adding a new one,
 * then logs an analytics event that says which branch ran. Afterwards it clears the summary
 * repository and resets the category repository's categories.
 */
package oblefen

import analytics.Analytics
import app.repository.SpendingCategoryRepository
import app.repository.SummaryRepository
import jp.cyrinix.code.model.purchase.SpendingCategoryColor
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon

class CustomCategoryCreateUseCaseImpl(
  private val spendingCategoryRepository: SpendingCategoryRepository,
  private val summaryRepository: SummaryRepository,
  private val fa: Analytics
): CreateCategoryUseCase {
  // A non-zero id updates an existing category, zero creates a new one
  override suspend fun execute(
    id: Long,
    name: String,
    icon: SpendingCategoryIcon,
    color: SpendingCategoryColor
  ) {
    if (id != 0L) {
      spendingCategoryRepository.updateCategory(id, name, icon, color)
      fa.log("custom_category", "change")
    } else {
      spendingCategoryRepository.addCategory(name, icon, color)
      fa.log("custom_category", "create")
    }
    // Both branches reach this cleanup, so an update and an add each end with the same clear and
    // then reset, in this order.
    summaryRepository.clear()
    spendingCategoryRepository.resetCategories()
  }
}
