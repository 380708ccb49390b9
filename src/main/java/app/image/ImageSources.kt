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

    // The names home's rows use: the loader is this object; a URL string; a placeholder alone
    fun loader(): ImageSources = this

    fun fromUri(uri: String): ImageRequest = fromUriString(uri)

    fun fromThrowableMayBe(uri: String): ImageRequest = fromUriString(uri)

    fun placeholder(@DrawableRes resourceId: Int): ImageRequest = fromResource(resourceId)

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
