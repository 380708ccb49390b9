/*
 * Renders the body of one lazy-list item: the first image cell, a 64 dp spacer, then the second
 * image cell. The scope parameter is not read here.
 */
package app.pointexchange5

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import res.DrawableIds

object SpacerItemLambdaTwo {
    @Composable
    fun renderItem(scope: LazyItemScope) {
        ImageCell(DrawableIds.firstImage)
        // Only the height is set, so the spacer adds a vertical gap and takes no width of its own.
        Spacer(modifier = Modifier.height(64.dp)) // アイテム間のスペース
        ImageCell(DrawableIds.secondImage)
    }
}
