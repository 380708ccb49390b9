/*
 * Draws a full-screen guide dialog as a composable. A tinted backdrop fills the screen and calls
 * onBackgroundClick when tapped. A fixed-width rounded card sits centred on it and holds an image,
 * a title, a message and an OK button that calls onOkButtonClick. The card takes its own taps, so
 * only taps outside it reach the backdrop handler. This function keeps no visibility state, so the
 * caller decides when to show it or remove it after either callback.
 */
package app.receipt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resource.DrawableIds
import app.resource.StringIds
import app.ui.compose.safeClickable
import app.theme.compose.ColorTokens

@Composable
fun GartaNiaV3LongGartaNiaGuideDialog(
    onOkButtonClick: () -> Unit,
    onBackgroundClick: () -> Unit,
) {
    // The interaction source is remembered, so the same instance survives recomposition.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.BlueLight2)
            .safeClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onBackgroundClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The empty clickable takes taps on the card so they don't fall through to
        // onBackgroundClick. The clip comes after background, so the card's children, including
        // the top image, are cut to the 16dp corners.
        Column(
            modifier = Modifier
                .width(300.dp)
                .background(ColorTokens.RedLight, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Dialog Header/Image
            Image(
                painter = painterResource(id = DrawableIds.longGartaNiaGuideImage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            )

            // The spacers set the vertical gaps: 24dp around the text block and the button, and
            // 16dp between the title and the message.
            Spacer(modifier = Modifier.size(24.dp))

            // Dialog Title
            Text(
                text = stringResource(StringIds.longGartaNiaGuideTitle),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ColorTokens.Orange,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
            )

            Spacer(modifier = Modifier.size(16.dp))

            // Dialog Message
            Text(
                text = stringResource(StringIds.longGartaNiaGuideMessage),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ColorTokens.Orange,
                textAlign = TextAlign.Center,
                fontSize = 12.sp
            )

            // The OK text below acts as the button. The outer 32dp padding is a margin outside the
            // blue shape. The inner 16dp padding comes after safeClickable, so it lies inside both
            // the background and the tap area.
            Spacer(modifier = Modifier.size(24.dp))

            // OK Button
            Text(
                text = stringResource(StringIds.ok),
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .fillMaxWidth()
                    .background(ColorTokens.Blue, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .safeClickable { onOkButtonClick() }
                    .padding(16.dp),
                color = ColorTokens.RedLight,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
            // Keeps 24dp between the button and the card's bottom edge.
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}
