/*
 * Slides content in from below and out again as visible flips, and calls onShow or onDismiss when
 * the derived visibility changes; one remembered transition state feeds both the animation and
 * that callback flow.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import app.transition.toVisibility
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun AnimatedVisibilitySlideVertically(visible: Boolean,
                                      onShow: () -> Unit,
                                      onDismiss: () -> Unit,
                                      content: @Composable AnimatedVisibilityScope.() -> Unit) {
    // Starts hidden, so content that is visible on first composition still animates in.
    val visibilityState = remember { MutableTransitionState(false) }
    visibilityState.targetState = visible

    // Launched once; the callbacks from the first composition stay in use.
    LaunchedEffect(Unit) {
        snapshotFlow { visibilityState.toVisibility() }
            .distinctUntilChanged()
            .collect(VisibilityCollector(onDismiss, onShow))
    }

    // Initial offset equals the full height, e.g. content 200 px tall starts 200 px down.
    val enter = slideInVertically { it }
    val exit = slideOutVertically { it }

    AnimatedVisibility(
        visibleState = visibilityState,
        enter = enter,
        exit = exit,
        content = content
    )
}
