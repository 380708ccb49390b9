/*
 * Draws one Box per title in a Row, each weighted 1 so all tabs share the row width equally. Each
 * tab takes its background, border and text colour from whether its index equals selectedIndex.
 * Taps only call onTabSelected with that index. The selection stays with the caller, which must
 * pass the new selectedIndex back before the look changes.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A row of equally wide tabs; the selected one is drawn in the selected colours. A tap reports the
 * tab's index, whether or not it is already selected.
 */
@Composable
fun SegmentedTabs(
    modifier: Modifier,
    titles: List<String>,
    selectedIndex: Int,
    selectedColor: Color,
    unselectedColor: Color,
    selectedTextColor: Color,
    unselectedTextColor: Color,
    selectedBorderColor: Color,
    unselectedBorderColor: Color,
    cornerRadius: Dp,
    onTabSelected: (Int) -> Unit,
) {
    Row(modifier = modifier) {
        // A selectedIndex outside the titles' range selects no tab, so all of them are drawn
        // unselected.
        titles.forEachIndexed { index, title ->
            val selected = index == selectedIndex
            // All four corners of each tab are rounded, so adjacent tabs show as separate shapes
            // rather than one joined bar.
            val shape = RoundedCornerShape(cornerRadius)
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(if (selected) selectedColor else unselectedColor, shape)
                    .border(1.dp, if (selected) selectedBorderColor else unselectedBorderColor, shape)
                    .clickable { onTabSelected(index) }
                    .padding(vertical = 6.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = title, color = if (selected) selectedTextColor else unselectedTextColor)
            }
        }
    }
}
