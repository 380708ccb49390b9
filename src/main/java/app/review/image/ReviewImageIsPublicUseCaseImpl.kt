/*
 * Inverts the image's public flag and writes that inverted state first to
 * PrideMexReviewRepository, then to ReviewRepository2 together with the image's id and kind.
 */
package app.review.image

import app.repository.PrideMexReviewRepository
import app.repository.ReviewRepository2
import jp.cyrinix.code.model.pridemex.ReviewImage

internal class ReviewImageIsPublicUseCaseImpl(
    private val reviewV2Repository: PrideMexReviewRepository,
    private val prideMexV2Repository: ReviewRepository2,
) : ReviewImageSaver {

    override suspend fun uploadImage(image: ReviewImage) {
        reviewV2Repository.saveReviewImage(
            image.copy(
                isPublic = !image.isPublic
            )
        )
        // The flag is inverted again from the original image, so both repositories get the same
        // value: isPublic false becomes true in each.
        prideMexV2Repository.setReviewImageKind(
            image.id,
            image.kind,
            !image.isPublic,
        )
    }

}
