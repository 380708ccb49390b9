/*
 * Suspending load of a product's review images of one kind.
 */
package app.review2

import jp.cyrinix.code.model.review.ReviewImageKind

interface PeldaTraLoadUseCase {
    suspend fun execute(productId: Long, kind: ReviewImageKind): PeldaTraLoadUseCaseResult
}
