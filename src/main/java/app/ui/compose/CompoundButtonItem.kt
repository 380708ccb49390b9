/*
 * Lays out a horizontal segmented selector: each string in rowItems becomes an equally wide,
 * rounded, bordered cell with one line of auto-sized text. The caller owns the selection, because
 * tapping only reports the index through onSelected. The highlight moves only when the caller
 * passes the new selectedIndex back.
 */
package app.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CompoundButtonItem(
    modifier: Modifier = Modifier,
    rowItems: List<String>,
    selectedIndex: Int?,
    selectedBackground: Color,
    unselectedBackground: Color,
    selectedContent: Color,
    unselectedContent: Color,
    selectedOutlined: Color,
    unselectedOutlined: Color,
    corners: Dp,
    onSelected: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colour animations are remembered by loop position, so a cell fades between colours
        // when selectedIndex changes. For example, going from 0 to 2 fades cell 0 to the
        // unselected colours and cell 2 to the selected ones. A null or out-of-range index matches
        // no cell.
        rowItems.forEachIndexed { index, text ->
            val isSelected = index == selectedIndex
            val backgroundColor by animateColorAsState(
                targetValue = if (isSelected) selectedBackground else unselectedBackground, label = "backgroundTint"
            )
            val textColor by animateColorAsState(
                targetValue = if (isSelected) selectedContent else unselectedContent, label = "contentTint"
            )
            val outlinedColor by animateColorAsState(
                targetValue = if (isSelected) selectedOutlined else unselectedOutlined, label = "outlinedTint"
            )
            // One shape is shared by border, background and clip, so the outline, fill and ripple
            // follow the same corners.
            val shape = RoundedCornerShape(corners)

            // Padding comes first, so the 2 dp gap lies outside the border. weight(1f) splits the
            // row equally, with a 48 dp default minimum. Selectable follows clip, so the ripple
            // stays inside the shape.
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .defaultMinSize(minWidth = 48.dp)
                    .weight(1f)
                    .border(
                        width = 1.dp,
                        color = outlinedColor,
                        shape = shape
                    )
                    .background(
                        color = backgroundColor,
                        shape = shape
                    )
                    .clip(shape = shape)
                    .selectable(
                        selected = isSelected,
                        enabled = true,
                        role = Role.Button,
                        onClick = { onSelected(index) },
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Text gets an 8 to 14 sp size range and one line. The selected label is also
                // bold.
                AutoResizeTextItem(
                    text = text,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(4.dp),
                    color = textColor,
                    fontSizeRange = FontSizeRange(8.sp, 14.sp),
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}
