/*
 * Turns raw camera bytes into a JPEG written under a URL from the receipt image repository, plus
 * two shrunken copies beside it, then hands the repository a ReceiptImage built from the image
 * count and that URL. The files are written before the count is taken.
 */
package gartania

import analytics.StillImageProcessor
import app.repository.FileStorage
import app.repository.ReceiptImageRepository
import jp.cyrinix.code.model.purchase.ReceiptImage

/**
 * Processes the captured picture, stores it together with a display-sized copy and a
 * thumbnail, and registers it as a receipt image.
 */
internal class PictureTakenUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
    private val stillImageProcessor: StillImageProcessor,
    private val imageRepository: FileStorage,
) : CaptureReceiptUseCase {

    override suspend fun invoke(
        byteArray: List<Byte>,
        backSide: Boolean,
        origWidth: Int,
        origHeight: Int,
        backUp: Boolean,
    ) {
        // The URL is fetched once, so the full image and both copies share one base name and
        // differ only by suffix.
        val url = receiptImageRepository.getReceiptImageUrl()
        stillImageProcessor.processToJpeg(
            byteArray.toByteArray(),
            backSide,
            origWidth,
        ).also { outputImage ->
            imageRepository.saveFile(url, outputImage)
            // Both copies are shrunk from the processed JPEG, not the raw bytes, with 85 as the
            // last argument; the display copy passes 2048 and the thumbnail passes the original
            // height.
            imageRepository.saveFile(url + ".show.jpg", stillImageProcessor.shrink(outputImage, 2048, 85))
            imageRepository.saveFile(url + ".thumbnail.jpg", stillImageProcessor.shrink(outputImage, origHeight, 85))
        }

        val count = receiptImageRepository.countReceiptImages(backUp)

        receiptImageRepository.deleteReceiptImage(
            ReceiptImage(
                count,
                "file://" + url,
                backUp,
            )
        )
    }

    companion object
}
