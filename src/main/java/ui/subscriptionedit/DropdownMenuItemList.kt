/*
 * Renders a dropdown's rows, one DropdownMenuItem per entry in items, each drawn by
 * DropdownMenuItemContent with the shared label function. A click first passes false and the
 * shared expanded state to setMenuExpanded, then hands the clicked item to onSelect.
 */
package ui.subscriptionedit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DropdownMenuItemList<T>(
    private val items: List<T>,
    private val onSelect: (T) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val label: @Composable (T) -> String
) {
    @Composable
    fun ColumnScope.Content() {
        // An empty list yields no rows at all.
        for (item in items) {
            DropdownMenuItem(
                onClick = { selectItem(onSelect, item, expanded) }
            ) {
                DropdownMenuItemContent(
                    label = label,
                    item = item
                ).apply { Content() }
            }
        }
    }

    private fun selectItem(
        onSelect: (T) -> Unit,
        item: T,
        expanded: MutableState<Boolean>
    ) {
        setMenuExpanded(expanded, false)
        onSelect(item)
    }
}
