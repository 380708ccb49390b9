/*
 * Draws one row of the category list: a round icon loaded from a URL, the title, an optional
 * trailing arrow or drag handle, and a thin gray divider below. The row takes taps only when
 * onClick is non-null. The drag handle uses the ReorderableLazyListState that the surrounding lazy
 * list passes in, so that list owns the reordering.
 */
package app.categorysetting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorder
import resources.DrawableRes2
import app.theme.compose.ColorTokens
import java.util.Locale

/**
 * state is read only by the REORDER branch, but every caller must supply it, whatever the
 * iconType.
 */
@Composable
fun CategoryListItem(
    iconUrl: String,
    backgroundColor: Color,
    title: String,
    iconType: ActionIconType,
    textColor: Color,
    onClick: (() -> Unit)?,
    state: ReorderableLazyListState,
) {
    // When onClick is null, the clickable is disabled, so the row shows no ripple and ignores
    // taps.
    Column(
        modifier = Modifier
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .background(ColorTokens.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val density = LocalDensity.current.density
            val iconUrlWithParams = "%s?crop=1:1&width=32&dpr=%.1f".format(Locale.US, iconUrl, density)

            // Clip comes before background, so the backgroundColor fill is circular and shows
            // through transparent parts of the icon.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(iconUrlWithParams).build(),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(backgroundColor)
            )
            // タイトル
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                color = textColor,
                fontSize = 14.sp
            )
            // アイコン
            when (iconType) {
                // A 16dp-high trailing indicator with no click handling of its own. Taps anywhere
                // on the row go to the Column's clickable.
                ActionIconType.ARROW -> {
                    Image(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .wrapContentSize()
                            .height(16.dp),
                        painter = painterResource(DrawableRes2.arrowIcon),
                        contentDescription = null
                    )
                }

                ActionIconType.REORDER -> {
                    // detectReorder(state) lets only this handle start a drag. Touches elsewhere
                    // on the row still go to the click handler.
                    Image(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .wrapContentSize()
                            .height(24.dp)
                            .detectReorder(state),
                        painter = painterResource(DrawableRes2.reorderIcon),
                        contentDescription = null
                    )
                }

                // Nothing is drawn here. The title's weight(1f) then fills the rest of the row.
                ActionIconType.NONE -> {
                }
            }
        }
        // Padding comes before background, so the gray 1dp line starts 64dp from the left edge and
        // runs to the right edge.
        Spacer(
            modifier = Modifier
                .padding(start = 64.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(ColorTokens.gray200)
        )
    }
}
