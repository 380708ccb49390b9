/*
 * Draws a 48 dp circular icon badge: a box is clipped to a circle, filled with a background color,
 * and the icon is laid over it from its top-left corner. One overload takes a packed ARGB int and
 * an image URL, adds crop, width and density query parameters, and loads the image asynchronously
 * with Coil. The other takes a Compose Color and a drawable resource that is painted directly.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.util.Locale

@Composable
fun CodeCategoryIcon(
    backgroundColor: Int,
    iconUrl: String,
    contentDescription: String
) {
    // Pixels per dp on this screen; sent as dpr so the server can size the 48 dp icon for the real
    // pixel count.
    val density = LocalDensity.current.density
    // Locale.US keeps the decimal point a dot on any device locale, and %.1f rounds to one
    // decimal: a density of 3.0 gives dpr=3.0, and 2.625 gives dpr=2.6.
    val fixIconUrl = String.format(Locale.US, "%s?crop=1:1,smart&width=48&dpr=%.1f", iconUrl, density)
    // clip comes before background in the chain, so the color is painted only inside the circle
    // rather than as a square.
    Box(
        modifier = Modifier
            .size(size = 48.dp)
            .clip(CircleShape)
            .background(color = Color(backgroundColor)),
        contentAlignment = Alignment.TopStart
    ) {
        // No placeholder or error image is set, so only the colored circle shows while loading or
        // if the load fails.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(fixIconUrl).build(),
            contentDescription = contentDescription,
            modifier = Modifier.width(48.dp).height(48.dp)
        )
    }
}

/**
 * Same badge for a local drawable; painterResource throws if iconRes is not a valid drawable id.
 */
@Composable
fun CodeCategoryIcon(
    backgroundColor: Color,
    @DrawableRes iconRes: Int,
    contentDescription: String
) {
    Box(
        modifier = Modifier
            .size(size = 48.dp)
            .clip(CircleShape)
            .background(color = backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.width(48.dp).height(48.dp)
        )
    }
}
