/*
 * Renders a message card over a dimmed full-screen layer, built from ordinary layout elements
 * instead of a platform dialog window. The resource-id overload resolves its three strings and
 * forwards them to the string overload, which draws everything. A tap on the dimmed layer calls
 * onClickBackground, a tap on the orange button calls onClickPositiveButton, and any other tap on
 * the card is consumed so neither callback runs. The caller decides when the card is shown and
 * must place it above the content it should cover.
 */
package app.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens.ink80
import app.theme.compose.ColorTokens.orange
import app.theme.compose.ColorTokens.white
import resources.AppStrings

/**
 * Looks up all three strings with stringResource, so it must be called inside a composition and
 * follows the current locale. When no button label is passed, it uses
 * AppStrings.defaultButtonLabel.
 */
@Composable
fun BoxAsDialog(
    @StringRes titleRes: Int,
    @StringRes textRes: Int,
    @StringRes buttonLabelRes: Int = AppStrings.defaultButtonLabel,
    onClickBackground: () -> Unit,
    onClickPositiveButton: () -> Unit,
) {
    BoxAsDialog(
        title = stringResource(titleRes),
        text = stringResource(textRes),
        buttonLabel = stringResource(buttonLabelRes),
        onClickBackground = onClickBackground,
        onClickPositiveButton = onClickPositiveButton,
    )
}

/**
 * Takes strings that are already resolved, so use this overload for text built at runtime. The
 * component never hides itself, so the callbacks must do any dismissing.
 */
@Composable
fun BoxAsDialog(
    title: String,
    text: String,
    buttonLabel: String,
    onClickBackground: () -> Unit,
    onClickPositiveButton: () -> Unit,
) {
    // Full-screen ink80 layer that centres the card. Its clickable has indication = null, so a tap
    // on the dim area shows no ripple. The interaction source is remembered, so the same instance
    // is kept across recompositions.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = ink80)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClickBackground,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // The card is 300dp wide and as tall as its content. The background and the clip use the
        // same 16dp corner radius, so content drawn inside stays within the rounded corners.
        Column(
            modifier =
                Modifier
                    .width(300.dp)
                    .background(color = white, shape = RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    // Swallows clicks so they do not reach the background.
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { },
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // From top to bottom the card stacks 32dp, title, 32dp, body, 24dp, button, 24dp. Each
            // text has 24dp side padding, which leaves 252dp of width inside the 300dp card.
            Spacer(modifier = Modifier.size(32.dp))
            Text(
                text = title,
                modifier =
                    Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        ,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.size(32.dp))
            Text(
                text = text,
                modifier =
                    Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                color = Color.Black,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.size(24.dp))
            // The order of these modifiers matters. The side padding comes first, so the orange
            // pill is inset 24dp from the card edges. The clip follows the background, so the
            // default ripple stays inside the 8dp corners. The 16dp padding comes after clickable,
            // so it enlarges the pill and its tap area around the label.
            Text(
                text = buttonLabel,
                modifier =
                    Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(color = orange, shape = RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(
                            onClick = { onClickPositiveButton() },
                        ).padding(16.dp),
                color = white,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}
