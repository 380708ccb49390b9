/*
 * Renders a bold, full-width section heading with fixed vertical spacing, for placing above groups
 * of content.
 */
package app.pointexchange2

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SubTitleItem(
    modifier: Modifier = Modifier,
    subTitle: String
) {
    // Because defaultMinSize comes before padding, the 48dp minimum covers the whole item,
    // including the 20dp top and 12dp bottom padding. The caller's modifier is applied last,
    // inside that padding.
    Text(
        text = subTitle,
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .wrapContentHeight()
            .padding(
                top = 20.dp,
                bottom = 12.dp
            )
            .then(modifier),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
