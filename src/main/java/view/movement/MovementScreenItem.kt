/*
 * Draws a full-screen movement scene as three layers inside one Box: a cropped background image, a
 * row with one ZenviRio per BottleValue anchored at the bottom, and a fixed 100dp overlay image.
 * The caller supplies the list and the isEnable flag, which only controls whether the row can be
 * scrolled.
 */
package view.movement

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.cyrinix.code.model.movement.BottleValue
import app.res3.DrawableIds

@Composable
fun MovementScreenItem(
    bottleValues: List<BottleValue>,
    isEnable: Boolean

) {
    // Box draws its children in declaration order, so the background sits underneath, the row in
    // the middle and the overlay on top.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // 背景画像
        Image(
            painter = painterResource(DrawableIds.movementBackground),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )

        // The row scrolls vertically, and only while isEnable is true. Its 120dp start padding
        // keeps it clear of the overlay, which ends at 16dp + 100dp = 116dp from the start edge.
        Row(
            modifier = Modifier
                .verticalScroll(rememberScrollState(), isEnable)
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp, start = 120.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // One ZenviRio per value, in list order. An empty list leaves just the
            // background and overlay.
            for (bottle in bottleValues) {
                ZenviRio(
                    bottle
                )
            }
        }

        // Declared last so it draws above the bottles. It is centred vertically on the start edge
        // and pushed down by 72dp.
        Image(
            painter = painterResource(DrawableIds.movementOverlay),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp, top = 72.dp)
                .size(100.dp)
        )
    }
}
