/*
 * Deletes a review image by id from PrideMexReviewRepository, refreshes badge counts, clears
 * shards, then asks ReviewRepository2 to hide the review. The calls run in sequence, so if one
 * throws, the later ones do not run.
 */
package app.review.image

import app.repository.BadgeCountRepository
import app.repository.PrideMexReviewRepository
import app.repository.ReviewRepository2
import app.repository.ShardRepository
import jp.cyrinix.code.model.pridemex.ReviewImage

internal class ReviewImageOkConfirmDeleteUseCaseImpl(
    private val reviewV2Repository: PrideMexReviewRepository,
    private val prideMexV2Repository: ReviewRepository2,
    private val newPointRepository: BadgeCountRepository,
    private val shardRepository: ShardRepository,
) : ReviewImageUploader {

    override suspend fun uploadImage(image: ReviewImage) {
        reviewV2Repository.deleteReviewImage(
            image.id
        )
        newPointRepository.refreshBadgeCounts()
        shardRepository.clearShards()
        // hideReview is given the image's id, not a separate review id.
        prideMexV2Repository.hideReview(
            image.id
        )
    }

}
