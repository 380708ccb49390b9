/*
 * Shows an income category by its name property as it is, with no resource lookup.
 */
package ui.subscriptionedit

import androidx.compose.runtime.Composable
import jp.cyrinix.code.model.income.IncomeV2Category

internal object IncomeCategoryLabel {
    @Composable
    fun label(item: IncomeV2Category): String {
        return item.name
    }
}
