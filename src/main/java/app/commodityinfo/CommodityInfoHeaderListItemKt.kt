/*
 * Shows a header card for a commodity: a darkened, cropped product image fills the background,
 * with the maker name, commodity name and barcode centred over it in white. The caller passes a
 * HeaderListData that supplies the image URL and the three texts. Sizing runs from the text column
 * outward: the Box takes its height from its children's intrinsic measurement, and the image
 * stretches to fill it.
 */
package app.commodityinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.theme.compose.ColorTokens
import app.resources.ImageRes
import app.resources.StringRes2

@Composable
fun CommodityInfoHeaderListItem(
    modifier: Modifier = Modifier,
    data: HeaderListData,
) {
    // IntrinsicSize.Min sizes the Box to the minimum intrinsic height of its children, so the
    // image's fillMaxSize fills that height. The ink60 background shows while the image is loading
    // or if it never arrives.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(ColorTokens.ink60),
        contentAlignment = Alignment.Center,
    ) {
        // A crop query is appended to the image URL. ContentScale.Crop then scales the picture to
        // cover the box and clips the excess. Multiplying by ink60 darkens the image so the white
        // text stays readable. The image has a null description because it is decorative.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data("${data.imageUrl}?crop=2:1,smart").build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(ColorTokens.ink60, BlendMode.Multiply),
        )
        // The column is centred both ways inside the card. Its top padding of 24 dp is larger than
        // its bottom padding of 16 dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minWidth = 96.dp)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A long maker name is cut to a single line with an ellipsis.
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = data.makerName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(fontSize = 12.sp, color = ColorTokens.white),
            )
            // The commodity name is bold at 16 sp and may wrap to three lines before it is
            // ellipsised.
            Text(
                modifier = Modifier.padding(bottom = 4.dp),
                text = data.commodityName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = ColorTokens.white),
            )
            // This row fills the column's width and uses Arrangement.Start, so the barcode sits at
            // the left edge while the texts above it are centred.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The barcode icon is fixed at 16 by 12 dp and tinted white. Its description comes
                // from a string resource for accessibility.
                Icon(
                    painter = painterResource(id = ImageRes.ic_barcode),
                    contentDescription = stringResource(id = StringRes2.barcode_icon),
                    modifier = Modifier
                        .height(12.dp)
                        .width(16.dp),
                    tint = ColorTokens.white,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = data.barcode,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(fontSize = 12.sp, color = ColorTokens.white),
                )
            }
        }
    }
}
