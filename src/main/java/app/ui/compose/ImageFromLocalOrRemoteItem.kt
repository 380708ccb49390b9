package app.ui.compose

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.dialog.DimenIds
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Load the image and display it with the compose view
 * @param modifier Modifier
 * @param source A type of an image and URL or resource id
 * @param placeholder A placeholder of Drawable. @see [coil.request.ImageRequest]
 * @param placeholderRes A placeholder of DrawableRes. @see [coil.request.ImageRequest]
 * @param error A placeholder of Drawable when an error occurs. @see [coil.request.ImageRequest]
 * @param errorRes A placeholder of Drawable DrawableRes when an error occurs. @see [coil.request.ImageRequest]
 * @param contentDescription Description of this content for a screen reader
 * @param alignment The default value is *Alignment.Center*
 * @param contentScale The default value is *ContentScale.Fit*
 * @param alpha The default value is *1f*
 * @param colorFilter The default value is *null*
 */
@Composable
fun ImageFromLocalOrRemoteItem(
    modifier: Modifier = Modifier,
    source: ImageSource,
    placeholder: Drawable? = null,
    @DrawableRes placeholderRes: Int = DimenIds.defaultImage,
    error: Drawable? = null,
    @DrawableRes errorRes: Int = DimenIds.defaultImage,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    // Coil takes either a URL string or a resource id as data; a null URL is passed on unchanged.
    val data = when (source) {
        is ImageSource.Url -> source.imageUrl
        is ImageSource.DrawableResource -> source.drawableResId
    }
    // ImageRequest.Builder needs a Context, taken from the current composition.
    val builder = ImageRequest.Builder(LocalContext.current).data(data)
    // A given Drawable wins over the resource id; the id, the default image unless overridden, is
    // used only when the Drawable is null.
    placeholder?.let {
        builder.placeholder(it)
    } ?: builder.placeholder(placeholderRes)
    // The same precedence applies to the image shown when loading fails.
    error?.let {
        builder.error(it)
    } ?: builder.error(errorRes)
    AsyncImage(
        model = builder.build(),
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}
