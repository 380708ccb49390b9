/*
 * Builds what the category editor needs: every icon and colour, the stored category when
 * categoryId is not 0, and which icon and colour start selected.
 */
package oblefen

import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.purchase.SpendingCategoryColor
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon

class ObleFenGetUseCaseImpl(
  private val spendingCategoryRepository: SpendingCategoryRepository
): ObleFenGetUseCase {
  override suspend fun execute(fromIds: Boolean, categoryId: Long, iconId: Long?, colorId: Long?): ObleFenGetResult {
    val icons = spendingCategoryRepository.fetchCategoryIcons()
    val colors = spendingCategoryRepository.fetchCategoryColors()

    // categoryId 0 means a new category, so nothing is looked up and category stays null.
    val category = if (categoryId != 0L) {
      spendingCategoryRepository.findCategoryByName("user", categoryId)
    } else null

    var iconForCategory: SpendingCategoryIcon? = null
    var colorForCategory: SpendingCategoryColor? = null

    // Selection comes from the given ids, or else from the stored category
    if (fromIds) {
      // A null or unmatched id leaves that selection null; for example, iconId 3 with no icon of
      // id 3 selects no icon.
      iconForCategory = icons.firstOrNull { it.id == iconId }
      colorForCategory = colors.firstOrNull { it.id == colorId }
    } else if (category != null) {
      iconForCategory = icons.firstOrNull { it.id == category.iconId }
      colorForCategory = colors.firstOrNull { it.id == category.colorId }
    }

    return ObleFenGetResult(
      category,
      iconForCategory,
      colorForCategory,
      icons,
      colors
    )
  }
}
