/*
 * Immutable screen state for a spending category editor: its name, chosen icon and color, the
 * lists to pick from, and flags for loading, submitting and send progress, all defaulting to
 * empty.
 */
package customcategory

import jp.cyrinix.code.model.purchase.SpendingCategoryColor
import jp.cyrinix.code.model.purchase.SpendingCategoryIcon

data class ObleFenState(
    val editMode: Boolean = false,
    val loading: Boolean = false,
    val loaded: Boolean = false,
    val name: String = "",
    val selectedIcon: SpendingCategoryIcon? = null,
    val selectedColor: SpendingCategoryColor? = null,
    val icons: List<SpendingCategoryIcon> = emptyList(),
    val colors: List<SpendingCategoryColor> = emptyList(),
    val submitEnabled: Boolean = false,
    val sendingProgress: ExchangeEffect = ExchangeEffect.NO,
)
