/*
 * Shows a full-width tappable row on a gray200 background with a 48dp thumbnail, bold text and a
 * small arrow. The thumbnail is fetched asynchronously from the given URL, sized to the screen
 * density. The whole row passes taps to onClick, and both images have no content description.
 */
package app.compose.notice

import res.ImageRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.util.Locale

@Composable
fun QuestInfoClickableItem(
    imageUrl: String,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.gray200)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fetch URL adds square-crop, width and density query parameters to imageUrl. For
        // example, on a screen with density 3.0 it ends "?crop=1:1&width=48&dpr=3.0". Locale.US
        // keeps the decimal point a dot whatever the device locale. Padding comes before size, so
        // the 48dp box sits inside the padding. The gray300 background comes after clip, so it
        // fills the rounded shape while the image loads.
        AsyncImage(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .size(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(ColorTokens.gray300),
            model = ImageRequest.Builder(LocalContext.current)
                .data("%s?crop=1:1&width=48&dpr=%.1f".format(Locale.US, imageUrl, LocalDensity.current.density))
                .build(),
            contentDescription = null
        )

        // weight(1f) gives the text all width the thumbnail and arrow leave, which pins the arrow
        // to the row's end.
        Text(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .weight(1f),
            text = text,
            fontSize = 14.sp,
            color = ColorTokens.ink,
            fontWeight = FontWeight.Bold
        )

        // The arrow has a fixed 8x14dp size with the same padding as the thumbnail.
        Image(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .size(width = 8.dp, height = 14.dp),
            painter = painterResource(ImageRes.questInfoArrow),
            contentDescription = null
        )
    }
}
