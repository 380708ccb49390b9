/*
 * Shows a spending category by its name property as it is, with no resource lookup.
 */
package ui.subscriptionedit

import androidx.compose.runtime.Composable
import jp.cyrinix.code.model.purchase.SpendingCategory

internal object SpendingCategoryLabel {
    @Composable
    fun label(item: SpendingCategory): String {
        return item.name
    }
}
