/*
 * Draws a full-width barcode button: a background image with either a centered 48dp barcode icon
 * or, while isLoading is true, a 24dp white spinner. Each enabled tap runs onClick through the
 * shared event blocker, and clicks are switched off during loading.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.compose.ColorTokens

/**
 * The quest detail's barcode-check button: the barcode icon over its background image. While
 * loading it shows a progress indicator instead of the icon and takes no clicks.
 */
@Composable
fun barcodeCheckButton(
    modifier: Modifier = Modifier,
    @DrawableRes backgroundDrawableResId: Int,
    @DrawableRes barcodeDrawableResId: Int,
    contentDescription: String,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    // The blocker comes from the composition local, so buttons under the same provider share one
    // instance. Each tap passes onClick to its processEvent.
    val blocker = LocalMultipleEventBlocker.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable(enabled = !isLoading) { blocker.processEvent { onClick() } },
        contentAlignment = Alignment.Center,
    ) {
        // The background has no content description, since only the icon below carries the label
        // for accessibility.
        Image(
            painter = painterResource(backgroundDrawableResId),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = ColorTokens.white)
        } else {
            Image(
                painter = painterResource(barcodeDrawableResId),
                contentDescription = contentDescription,
                modifier = Modifier.size(48.dp),
            )
        }
    }
}
