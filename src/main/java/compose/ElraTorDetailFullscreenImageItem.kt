/*
 * Shows an image over a dark full-screen backdrop, with a round close button near the top-left
 * corner. The outer Box absorbs taps, and the image fills and is cropped to the whole area. The
 * button is drawn last, so it sits above the image, and it hands control back to the caller
 * through onClickCloseButton.
 */
package compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.theme.compose.ColorTokens
import jp.cyrinix.code.R

@Composable
internal fun ElraTorDetailFullscreenImageItem(imageUrl: String, onClickCloseButton:() -> Unit) {
    // Swallows taps so they don't reach the content underneath
    Box(modifier = Modifier
        .fillMaxSize()
        .background(ColorTokens.ink)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {}) {

        // Crop scales the image to cover the screen while keeping its aspect ratio, so edges may
        // be cut off. The request fades the image in over 100 ms once it has loaded.
        AsyncImage(
            modifier = Modifier.fillMaxSize(),
            model =
            ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(100)
                .build(),
            contentScale = ContentScale.Crop,
            contentDescription = null
        )

        // The Box sets no alignment, so the button starts at the top-left and offset moves it 8 dp
        // right and 47 dp down. Clip comes before background, so the fill is drawn as a circle.
        IconButton(
            modifier = Modifier
                .size(44.dp)
                .offset(8.dp, 47.dp)
                .clip(CircleShape)
                .background(ColorTokens.ink5),
            onClick = onClickCloseButton) {
            Icon(
                painter = painterResource(id = R.drawable.ic_cross),
                contentDescription = null,
                tint = Color.Inverse,
            )
        }
    }
}
