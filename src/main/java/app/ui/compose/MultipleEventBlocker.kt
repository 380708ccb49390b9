/*
 * Routes click handling through a shared BackHandlerState, passing it an interval in milliseconds.
 * MultipleEventBlockerScope creates one instance and provides it to its content, so every
 * safeClickable inside that scope reads the same blocker. Outside any scope, the composition
 * local's default factory supplies one instead.
 */
package app.ui.compose

import analytics.BackHandlerState
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Reads that have no enclosing provider fall back to the instance built by
 * defaultMultipleEventBlocker.
 */
val LocalMultipleEventBlocker = compositionLocalOf { defaultMultipleEventBlocker() }

private fun defaultMultipleEventBlocker(): BackHandlerState {
    return BackHandlerState.create()
}

@Composable
fun MultipleEventBlockerScope(
    content: @Composable () -> Unit,
) {
    // The remembered instance is kept across recompositions, so state held by the blocker is not
    // reset on each redraw.
    val blocker = remember { BackHandlerState.create() }
    CompositionLocalProvider(LocalMultipleEventBlocker provides blocker) {
        content()
    }
}

// 클릭 이벤트를 LocalMultipleEventBlocker 를 거쳐 intervalMillis 와 함께 전달
@Composable
fun Modifier.safeClickable(
    intervalMillis: Int = 500,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    indication: Indication? = LocalIndication.current,
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier {
    // The blocker comes from the nearest enclosing MultipleEventBlockerScope, or from the default
    // when there is none.
    val blocker = LocalMultipleEventBlocker.current
    // The clickable is appended after any modifiers already on this chain.
    return this then Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = label,
        role = role,
        onClick = {
            blocker.processEvent(intervalMillis) {
                // The caller's onClick runs only if processEvent invokes this lambda, given
                // intervalMillis (500 by default).
                onClick()
            }
        }
    )
}
