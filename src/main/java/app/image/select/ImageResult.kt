/*
 * Effect type published to observers; its one case carries a loaded bitmap.
 */
package app.image.select

import android.graphics.Bitmap

sealed class ImageResult {

    data class ScaledBitmapCreated(val bitmap: Bitmap) : ImageResult()
}
