/*
 * Draws a full-width rounded button holding an icon and a bold label, with a small indicator icon
 * below it, in a centred column. Clicks go through the event blocker taken from the composition,
 * and the indicator is either a caller drawable or a default drop-down arrow.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

@Composable
fun BarcodeCheckButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @DrawableRes trailingIconRes: Int?,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Read from the composition local where this button is placed, so the blocker comes from
    // whatever an ancestor provides. Each click is handed to it instead of calling onClick
    // directly.
    val multipleEventBlocker = LocalMultipleEventBlocker.current
    // Padding is 16 dp on start, top and end but 0 at the bottom, so the indicator sits flush
    // against whatever follows.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When enabled is false, Button ignores taps, so neither the blocker nor onClick is
        // reached. The fill turns gray400.
        Button(
            onClick = { multipleEventBlocker.processEvent { onClick() } },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ColorTokens.aqua,
                disabledBackgroundColor = ColorTokens.gray400,
                disabledContentColor = ColorTokens.white
            )
        ) {
            // Both icons have a null contentDescription, so screen readers rely on the label. This
            // one is forced to 30 dp whatever the drawable's size.
            Image(painter = painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(30.dp))
            Spacer(modifier = Modifier.size(8.dp))
            // The label wraps to a second line, then ends in an ellipsis. Its white colour is
            // fixed here.
            Text(
                text = label,
                modifier = Modifier.wrapContentSize(),
                color = ColorTokens.white,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        Spacer(modifier = Modifier.size(16.dp))

        // A null trailingIconRes shows the built-in arrow at 24 dp. Any resource id is drawn at
        // its intrinsic size instead.
        when (trailingIconRes) {
            null -> {
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = ColorTokens.gray800
                )
            }

            else -> {
                Icon(
                    painter = painterResource(id = trailingIconRes),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                    tint = ColorTokens.gray800
                )
            }
        }
    }
}
