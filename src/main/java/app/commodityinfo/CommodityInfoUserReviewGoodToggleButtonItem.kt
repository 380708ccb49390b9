/*
 * Draws a rounded toggle button with a thumb icon and an optional caption. The checked value comes
 * from the caller and taps are only reported through onCheckedChange, so the button shows whatever
 * state the caller keeps. Foreground and background tints animate linearly over 100 ms between the
 * checked and unchecked color tokens.
 */
package app.commodityinfo

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import app.ui.compose.ImageSwapItem

@Composable
fun CommodityInfoUserReviewGoodToggleButtonItem(
    modifier: Modifier = Modifier,
    checked: Boolean,
    disabled: Boolean,
    caption: String,
    onCheckedChange: (Boolean) -> Unit
) {
    // The caption color is read inside content, so a change to checked fades the text over 100 ms
    // instead of snapping.
    val foregroundColor = animateColorAsState(
        targetValue = if (checked) ColorTokens.orange else ColorTokens.ink,
        animationSpec = TweenSpec(
            durationMillis = 100,
            easing = LinearEasing
        ),
        label = "foregroundTint"
    )
    // Uses the same timing as the foreground so both tints move together.
    val backgroundColor = animateColorAsState(
        targetValue = if (checked) ColorTokens.orangeLight else ColorTokens.gray100,
        animationSpec = TweenSpec(
            durationMillis = 100,
            easing = LinearEasing
        ),
        label = "backgroundTint"
    )
    // Shared by background and clip so the tint and the clipped press area have the same 8 dp
    // corners.
    val cornerRadius = 8f

    // Enabled is the inverse of disabled; while disabled, taps never reach onCheckedChange.
    IconToggleButton(
        modifier = modifier
            .background(
                shape = RoundedCornerShape(cornerRadius.dp),
                color = backgroundColor.value
            )
            .clip(
                shape = RoundedCornerShape(cornerRadius.dp)
            ),
        checked = checked,
        enabled = !disabled,
        onCheckedChange = onCheckedChange,
        content = {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon follows checked, choosing the active drawable when true and the normal
                // one when false.
                ImageSwapItem(
                    modifier = Modifier
                        .padding(
                            top = 4.dp
                        )
                        .size(18.dp),
                    showTrueImage = checked,
                    falseImageRes = app.R.drawable.ic_thumb_up_normal,
                    trueImageRes = app.R.drawable.ic_thumb_up_active
                )
                // An empty caption drops the text and leaves only the icon.
                if (caption.isNotEmpty()) {
                    Text(
                        text = caption,
                        color = foregroundColor.value,
                        fontSize = 12.sp
                    )
                }
            }
        }
    )
}
