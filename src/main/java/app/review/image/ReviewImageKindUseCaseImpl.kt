/*
 * Writes the image unchanged to PrideMexReviewRepository, then passes its id, kind and isPublic
 * flag as they stand to ReviewRepository2.
 */
package app.review.image

import app.repository.PrideMexReviewRepository
import app.repository.ReviewRepository2
import jp.cyrinix.code.model.pridemex.ReviewImage

internal class ReviewImageKindUseCaseImpl(
    private val reviewV2Repository: PrideMexReviewRepository,
    private val prideMexV2Repository: ReviewRepository2,
) : ReviewImageSender {

    override suspend fun uploadImage(image: ReviewImage) {
        reviewV2Repository.saveReviewImage(
            image
        )
        // Unlike the public-flag toggle, nothing is altered here, so both repositories receive the
        // image's current values.
        prideMexV2Repository.setReviewImageKind(
            image.id,
            image.kind,
            image.isPublic,
        )
    }

}
