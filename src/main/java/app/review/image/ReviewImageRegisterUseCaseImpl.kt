/*
 * Stores a new review image by reading the bytes at the image's url, shrinking them and turning
 * them into a url through FileStorage. It then uploads the image under the current review target,
 * refreshes badge counts, clears shards, and finally adds the image with its new id to
 * ReviewRepository2.
 */
package app.review.image

import android.net.Uri
import analytics.ContentReader
import analytics.StillImageProcessor
import app.repository.BadgeCountRepository
import app.repository.FileStorage
import app.repository.PrideMexReviewRepository
import app.repository.ReviewRepository2
import app.repository.ShardRepository
import jp.cyrinix.code.model.pridemex.ReviewImage

internal class ReviewImageRegisterUseCaseImpl(
    private val prideMexV2Repository: ReviewRepository2,
    private val contentReader: ContentReader,
    private val stillImageProcessor: StillImageProcessor,
    private val imageRepository: FileStorage,
    private val reviewV2Repository: PrideMexReviewRepository,
    private val newPointRepository: BadgeCountRepository,
    private val shardRepository: ShardRepository,
) : ReviewImageReceiver {

    override suspend fun uploadImage(image: ReviewImage) {
        // The target supplies the itemId and commodityId for the upload, and the commodityId again
        // for the later addReviewImage call.
        val reviewTarget = prideMexV2Repository.fetchReviewTarget()
        val bytes = contentReader.readBytes(
            uri = Uri.parse(image.url)
        )
        val resizedImage = stillImageProcessor.shrink(
            bytes = bytes, maxSide = 720, quality = 85
        )
        val url = imageRepository.toText(
            resizedImage
        )
        // The id returned here is needed by the final addReviewImage call, so this upload must
        // finish first.
        val id = reviewV2Repository.uploadReviewImage(
            reviewTarget.itemId,
            reviewTarget.commodityId,
            image.copy(
                url = url,
            ),
        )
        newPointRepository.refreshBadgeCounts()
        shardRepository.clearShards()
        prideMexV2Repository.addReviewImage(
            reviewTarget.commodityId,
            image.copy(
                id = id,
                url = url,
            ),
        )
    }

}
