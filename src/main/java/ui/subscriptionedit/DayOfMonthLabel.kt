/*
 * Turns a day number into its plain decimal text, so 15 shows as "15".
 */
package ui.subscriptionedit

import androidx.compose.runtime.Composable

internal object DayOfMonthLabel {
    @Composable
    fun label(item: Int): String {
        return item.toString()
    }
}
