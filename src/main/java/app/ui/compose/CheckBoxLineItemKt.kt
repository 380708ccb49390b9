/*
 * Draws a labelled checkbox row in which a tap anywhere on the row toggles the value. The check
 * mark fades in and out, and the colours change when the row is disabled. The component keeps no
 * checked state of its own. It reports the requested value through onCheckedChange and only
 * changes its look once the caller passes the new checked value back in.
 */
package app.ui.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens.gray300
import app.theme.compose.ColorTokens.ink
import app.theme.compose.ColorTokens.orange
import app.theme.compose.ColorTokens.overlayTint
import app.theme.compose.ColorTokens.shadowTint
import resources.DrawableRes2

@Composable
fun CheckBoxLineItem(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // toggleable comes before the caller's modifier, so any padding the caller adds stays inside
    // the tappable area. On a tap it passes !checked to onCheckedChange, and it exposes Checkbox
    // semantics. Taps are ignored while enabled is false.
    Row(
        modifier =
        Modifier
            .toggleable(
                value = checked,
                role = Role.Checkbox,
                enabled = enabled,
                onValueChange = onCheckedChange,
            ).then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fade the check icon in and out when the checkbox is toggled.
        val iconAlpha by animateFloatAsState(
            targetValue = if (checked) 1f else 0f,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
            label = "iconAlpha",
        )

        Box(
            modifier =
            Modifier
                .size(24.dp)
                .border(
                    width = 2.dp, // stroke thickness
                    color = if (enabled) {
                        gray300
                    } else {
                        overlayTint
                    },
                    shape = RoundedCornerShape(4.dp),
                ),
        ) {
            // The icon is always composed and only its alpha animates between 0 and 1, so the 24dp
            // box keeps its size when toggled. Its contentDescription is the row text, so the
            // label is also announced for the icon.
            Icon(
                painter = painterResource(id = DrawableRes2.checkIcon),
                contentDescription = text,
                modifier = Modifier.alpha(iconAlpha),
                tint = orange,
            )
        }
        // When disabled, the label switches to shadowTint and the border switches to overlayTint,
        // so the whole row looks inactive.
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            color = if (enabled) {
                ink
            } else {
                shadowTint
            },
            fontSize = 14.sp,
        )
    }
}
