/*
 * Renders a full-width, 48dp-tall orange pill button with a single bold white label. Every click
 * is passed to the multiple-event blocker taken from the composition local, which receives a block
 * that calls the caller's onClick. When enabled is false, the button shows a gray background with
 * white content.
 */
package view.movement

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.BackHandlerState as MultipleEventBlocker
import app.theme.compose.ColorTokens.gray400
import app.theme.compose.ColorTokens.orange
import app.theme.compose.ColorTokens.white
import app.ui.compose.LocalMultipleEventBlocker

@Composable
fun OrangeRoundButton(
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Resolved from the nearest provider of LocalMultipleEventBlocker in the composition.
    val multipleEventBlocker = LocalMultipleEventBlocker.current
    // The 48dp radius is at least half the 48dp height, so both ends are fully rounded.
    val shape = RoundedCornerShape(48.dp)
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = orange,
        disabledBackgroundColor = gray400,
        disabledContentColor = white
    )
    Button(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        onClick = remember(multipleEventBlocker, onClick) { onClickLaunch(multipleEventBlocker, onClick) },
        //button configuration
        enabled = enabled,
        shape = shape,
        colors = colors
    ) {
        // A long label stays on one line and is cut off with an ellipsis rather than wrapping.
        Text(
            text = label,
            modifier = Modifier.wrapContentWidth(),
            color = white,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Returns a lambda that hands a block to processEvent instead of calling onClick directly. Whether
 * and when onClick runs is decided by the blocker.
 */
private fun onClickLaunch(multipleEventBlocker: MultipleEventBlocker, onClick: () -> Unit): () -> Unit {
    return {
        multipleEventBlocker.processEvent {  invokeClick(onClick) }
    }
}

/**
 * Calls onClick once, with nothing added around it.
 */
private fun invokeClick(onClick: () -> Unit) {
    onClick()
}
