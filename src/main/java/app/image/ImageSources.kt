package app.image

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.net.toUri

object ImageSources {

    /**
     * Returns the object itself, so ImageSources.instance and ImageSources are the same.
     */
    val instance: ImageSources
        get() = ImageSources

    fun fromResource(@DrawableRes resourceId: Int): ImageRequest {
        return ImageRequest(resourceId)
    }

    fun fromUri(uri: Uri): ImageRequest {
        return ImageRequest(uri)
    }

    /**
     * The string is parsed with toUri.
     */
    fun fromUriString(uriString: String): ImageRequest {
        return ImageRequest(uriString.toUri())
    }
}
