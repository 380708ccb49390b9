package enquete

import android.graphics.Bitmap
import android.net.Uri

/**
 * Loads the image a survey answer picked, scaled for display; EnqueteImageLoader implements it.
 */
interface ImageLoadUseCase {
    suspend fun loadImage(uri: Uri): Bitmap
}
