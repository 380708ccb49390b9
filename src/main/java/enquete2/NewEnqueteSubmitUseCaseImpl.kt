/*
 * Replaces every Bitmap value in a submission map with a one-element list holding the result of
 * JPEG-encoding that bitmap and passing the bytes to the file storage's toText, then submits the
 * map. Keys and bitmaps go into two parallel lists filled in the same loop, so the converted
 * results line up with their keys by index.
 */
package enquete2

import analytics.StillImageProcessor
import android.graphics.Bitmap
import api.ApiException as SubmitException
import app.repository.EnqueteRepository
import app.repository.FileStorage
import java.io.IOException

class NewEnqueteSubmitUseCaseImpl (
    private val stillImageProcessor: StillImageProcessor,
    private val imageRepository: FileStorage,
    private val enqueteRepository: EnqueteRepository
) : EnqueteSubmitUseCase {
    @Throws(IOException::class, SubmitException::class)
    override suspend fun execute(params: Map<String, Any>) {
        // Copy first so the caller's map is never modified; entries that are not bitmaps pass
        // through unchanged.
        val modifiableParams = params.toMutableMap()
        //collect the entries whose value is a Bitmap
        val keys = ArrayList<String>()
        val bitmaps = ArrayList<Bitmap>()
        for (entry in params) {
            val value = entry.value
            val key = entry.key
            if (value is Bitmap) {
                keys.add(key)
                bitmaps.add(value)
            }
        }

        // Conversions run one after another, and if any of them throws, submitEnquete is never
        // reached.
        val jpegBytes = bitmaps.map { bitmap ->
            val bytes = stillImageProcessor.bitmapToJpeg(bitmap)
            imageRepository.toText(bytes)
        }

        // each converted image replaces its bitmap as a single-element list
        for ((index, key) in keys.withIndex()) {
            modifiableParams[key] = listOf(jpegBytes[index])
        }
        enqueteRepository.submitEnquete(modifiableParams)
    }
}
