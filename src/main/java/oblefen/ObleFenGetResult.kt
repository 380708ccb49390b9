/*
 * Carries one result of `ObleFenGetUseCase`: the category and the selected icon and colour, each
 * of which may be null, together with the lists of icons and colours to choose from.
 */
package oblefen

import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.model.purchase.SpendingCategoryColor
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon

data class ObleFenGetResult(
  val category: SpendingCategory?,
  val selectedIcon: SpendingCategoryIcon?,
  val selectedColor: SpendingCategoryColor?,
  val icons: List<SpendingCategoryIcon>,
  val colors: List<SpendingCategoryColor>
)
