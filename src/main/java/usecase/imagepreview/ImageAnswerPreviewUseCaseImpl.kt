/*
 * Reads the bytes behind a Uri and decodes them into a preview Bitmap with size 720; a null result
 * from the decoder is returned unchanged.
 */
package usecase.imagepreview

import analytics.ContentReader
import analytics.StillImageProcessor
import android.graphics.Bitmap
import android.net.Uri

class ImageAnswerPreviewUseCaseImpl(
    private val contentReader: ContentReader,
    private val stillImageProcessor: StillImageProcessor,
) : PreviewUseCase {

    override suspend fun makePreview(uri: Uri): Bitmap? {

        val bytes = contentReader.readBytes(uri)
        return stillImageProcessor.decodeToBitmap(
            bytes = bytes,
            size = 720,
        )
    }
}
