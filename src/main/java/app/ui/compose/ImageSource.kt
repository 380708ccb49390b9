/*
 * Tells the image loader whether to load a URL or a drawable resource.
 */
package app.ui.compose

import androidx.annotation.DrawableRes

sealed class ImageSource {
    data class Url(val imageUrl: String?) : ImageSource()
    data class DrawableResource(@DrawableRes val drawableResId: Int) : ImageSource()
}
