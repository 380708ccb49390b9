/*
 * Holds one sheet row's label and its optional, nullable icon.
 */
package app.ui.compose

import androidx.compose.ui.graphics.vector.ImageVector

data class CodeModalBottomSheetItem(
    val name: String,
    val icon: ImageVector?
)
