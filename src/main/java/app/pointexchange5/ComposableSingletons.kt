/*
 * Holds three composable lambdas in mutable properties: two lazy-list item bodies that pass their
 * LazyItemScope receiver to a renderer object, and one screen preview.
 */
package app.pointexchange5

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

object ComposableSingletons {
    var spacerItemL1: @Composable LazyItemScope. () -> Unit = {
        SpacerItemLambdaOne.renderItem(scope = this)
    }
    var spacerItemL2: @Composable LazyItemScope. () -> Unit = {
        SpacerItemLambdaTwo.renderItem(scope = this)
    }
    var preview: @Composable () -> Unit = {
        PreviewLambdaThree.renderPreview()
    }
}
