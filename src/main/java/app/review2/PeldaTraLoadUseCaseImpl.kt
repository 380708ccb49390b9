/*
 * Loads a product's reviews filtered by image kind from the review repository and wraps the
 * returned list, unchanged, in a result.
 */
package app.review2

import app.repository.ReviewRepository
import jp.cyrinix.code.model.review.ReviewImageKind

class PeldaTraLoadUseCaseImpl(
    private val commodityInfoRepository: ReviewRepository
) : PeldaTraLoadUseCase {
    override suspend fun execute(
        productId: Long,
        kind: ReviewImageKind,
    ): PeldaTraLoadUseCaseResult {
        val photos = commodityInfoRepository.getReviewsByImageKind(productId, kind)

        return PeldaTraLoadUseCaseResult(photos)
    }
}
