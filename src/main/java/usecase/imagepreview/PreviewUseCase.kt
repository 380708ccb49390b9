package usecase.imagepreview

import android.graphics.Bitmap
import android.net.Uri

/**
 * Makes the preview of an image answer; ImageAnswerPreviewUseCaseImpl implements it.
 */
interface PreviewUseCase {
    suspend fun makePreview(uri: Uri): Bitmap?
}
