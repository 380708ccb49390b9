/*
 * Renders a modal-style card over a darkened full-screen scrim. The card stacks an image, an
 * optional title, an optional scrolling body and up to two buttons. Two resource-based overloads
 * resolve their string IDs with stringResource and forward to the string-based overload, which
 * draws everything. Tapping the scrim calls onClickBackground, while taps on the card are
 * absorbed. Each button appears only when its click callback is non-null, whatever its label.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens

/**
 * Resolves title, body, content description and primary label from resources, but takes the
 * borderless label as a raw string. Resolution happens during composition, so a configuration
 * change that alters resources yields new text on recomposition.
 */
@Composable
fun HalfImageDialog(
    @StringRes titleRes: Int,
    @StringRes bodyRes: Int,
    @DrawableRes imageRes: Int,
    imageHeight: Dp,
    @StringRes contentDescriptionRes: Int,
    @StringRes buttonRes: Int,
    borderlessText: String? = null,
    buttonEnabled: Boolean = true,
    borderlessEnabled: Boolean = true,
    onClickBackground: () -> Unit,
    onClickButton: (() -> Unit)? = null,
    onClickBorderless: (() -> Unit)? = null
) {
    HalfImageDialog(
        title = stringResource(titleRes),
        body = stringResource(bodyRes),
        imageRes = imageRes,
        imageHeight = imageHeight,
        contentDescription = stringResource(contentDescriptionRes),
        buttonText = stringResource(buttonRes),
        borderlessText = borderlessText,
        buttonEnabled = buttonEnabled,
        borderlessEnabled = borderlessEnabled,
        onClickBackground = onClickBackground,
        onClickButton = onClickButton,
        onClickBorderless = onClickBorderless,
    )
}

/**
 * Unlike the first overload, body and contentDescription are passed as raw strings and the
 * borderless label comes from a resource. The borderless button still appears only if
 * onClickBorderless is supplied, even though borderlessRes is required here.
 */
@Composable
fun HalfImageDialog(
    @StringRes titleRes: Int,
    body: String? = null,
    @DrawableRes imageRes: Int,
    imageHeight: Dp,
    contentDescription: String? = null,
    @StringRes buttonRes: Int,
    @StringRes borderlessRes: Int,
    buttonEnabled: Boolean = true,
    borderlessEnabled: Boolean = true,
    onClickBackground: () -> Unit,
    onClickButton: (() -> Unit)? = null,
    onClickBorderless: (() -> Unit)? = null
) {
    HalfImageDialog(
        title = stringResource(titleRes),
        body = body,
        imageRes = imageRes,
        imageHeight = imageHeight,
        contentDescription = contentDescription,
        buttonText = stringResource(buttonRes),
        borderlessText = stringResource(borderlessRes),
        buttonEnabled = buttonEnabled,
        borderlessEnabled = borderlessEnabled,
        onClickBackground = onClickBackground,
        onClickButton = onClickButton,
        onClickBorderless = onClickBorderless,
    )
}

/**
 * Every text argument is nullable. A null title or body drops that block and its spacer, while a
 * null button label with a non-null callback still shows the button with an empty label.
 */
@Composable
fun HalfImageDialog(
    title: String? = null,
    body: String? = null,
    @DrawableRes imageRes: Int,
    imageHeight: Dp,
    contentDescription: String? = null,
    buttonText: String? = null,
    borderlessText: String? = null,
    buttonEnabled: Boolean = true,
    borderlessEnabled: Boolean = true,
    onClickBackground: () -> Unit,
    onClickButton: (() -> Unit)? = null,
    onClickBorderless: (() -> Unit)? = null
) {
    // The scrim fills all available space, and the card is centered in it. Passing indication =
    // null suppresses any ripple across the whole screen when the scrim is tapped.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.ink80)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClickBackground
            ),
        contentAlignment = Alignment.Center
    ) {
        // Modifier order matters. Because padding comes before background and clickable, the 16dp
        // vertical strips are outside the card's click area, so taps there fall through to the
        // scrim.
        Column(
            // the empty click handler keeps taps on the dialog from reaching the background
            modifier = Modifier
                .width(dialogSize)
                .padding(vertical = 16.dp)
                .background(ColorTokens.white, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = contentDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeight)
            )
            // The top gap below the image is always present, regardless of which optional blocks
            // follow.
            Spacer(Modifier.size(24.dp))
            // The title is capped at two lines, with an ellipsis on overflow, so long titles
            // cannot push the buttons down.
            title?.let {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(Modifier.size(24.dp))
            }
            body?.let {
                // weight(1f, fill = false) lets the body take only the height it needs, but it
                // shrinks and scrolls once the column runs out of vertical space. This keeps the
                // image and buttons on screen for long text.
                Text(
                    text = body,
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState()),
                    color = Color.Black,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.size(24.dp))
            }
            // The button's presence depends on onClickButton, not on buttonText. buttonEnabled
            // only changes the enabled state of a button that is already shown.
            onClickButton?.let {
                OrangeButton(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth(),
                    label = buttonText ?: "",
                    enabled = buttonEnabled,
                    onClick = onClickButton
                )
            }
            // The 8dp gap sits inside this block, so it exists only when the borderless button is
            // shown. With neither button and a body present, 24dp after the body plus the final
            // 24dp gives 48dp of trailing space.
            onClickBorderless?.let {
                Spacer(Modifier.size(8.dp))
                BorderlessButton(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth(),
                    label = borderlessText ?: "",
                    color = ColorTokens.orange,
                    weight = FontWeight.Normal,
                    enabled = borderlessEnabled,
                    onClick = onClickBorderless
                )
            }
            // The closing margin always ends the card, so the last visible element keeps 24dp from
            // the rounded bottom edge.
            Spacer(Modifier.size(24.dp))
        }
    }
}

/**
 * The card width is fixed rather than relative to the screen, so very narrow screens may clip it
 * horizontally.
 */
private val dialogSize = 300.dp
