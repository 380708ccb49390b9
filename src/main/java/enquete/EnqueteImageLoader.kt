package enquete

import android.graphics.Bitmap
import android.net.Uri
import analytics.ContentReader
import analytics.StillImageProcessor

class EnqueteImageLoader(
    private val contentReader: ContentReader,
    private val stillImageProcessor: StillImageProcessor
) : ImageLoadUseCase {

    override suspend fun loadImage(uri: Uri): Bitmap {
        val bytes = contentReader.readBytes(uri)
        // The whole content is read into memory before processing. Exceptions from either step
        // reach the caller.
        return stillImageProcessor.decodeToBitmap(bytes, 720)
    }
}
