/*
 * Draws one dropdown row as a Text showing what the supplied label function returns for the stored
 * item.
 */
package ui.subscriptionedit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class DropdownMenuItemContent<T>(
    private val label: @Composable (T) -> String,
    private val item: T
) {
    @Composable
    fun RowScope.Content() {
        Text(text = label(item))
    }
}
