/*
 * Reads the stored receipt images, sorts them by imageIndex and returns one display URL for each
 * as the result's savedReceiptImagePaths, keeping that order.
 */
package receipt.confirm

import app.repository.ReceiptImageRepository
import jp.cyrinix.code.model.purchase.ReceiptImage

class LanleBexV3OnCreateUseCaseImpl(
    private val receiptImageRepository: ReceiptImageRepository,
) : CreateUseCase {
    /**
     * Orders images by ascending imageIndex, so the returned URLs follow image position and not
     * fetch order.
     */
    class ReceiptImageComparator : Comparator<ReceiptImage> {
        override fun compare(
            lhs: ReceiptImage,
            rhs: ReceiptImage,
        ): Int =
            compareValues(lhs.imageIndex, rhs.imageIndex)
    }

    override suspend fun execute(
        skipFetch: Boolean,
    ): LanleBexV3OnCreateUseCaseResult {
        // skipFetch is passed straight through to the repository.
        val receiptImages =
            receiptImageRepository.fetchReceiptImages(
                skipFetch,
            ).sortedWith(ReceiptImageComparator())

        val imageUrls =
            receiptImages.map {
                // Each URL gets the ".show.jpg" suffix appended.
                it.imageUrl + ".show.jpg"
            }

        return LanleBexV3OnCreateUseCaseResult(
            savedReceiptImagePaths = imageUrls,
        )
    }
}
