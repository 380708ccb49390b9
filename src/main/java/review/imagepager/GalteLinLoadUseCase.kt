/*
 * Streams load results for one review, given its commodity, kind and id.
 */
package review.imagepager

import jp.cyrinix.code.model.review.ReviewKind
import kotlinx.coroutines.flow.Flow

interface GalteLinLoadUseCase {
    suspend fun execute(commodityId: Long, kind: ReviewKind, reviewId: Long): Flow<GalteLinLoadUseCaseResult>
}
