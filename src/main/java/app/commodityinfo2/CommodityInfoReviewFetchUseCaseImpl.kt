/*
 * Forwards a commodity id and an optional review id to the repository's like-id update; an
 * IOException from that call propagates.
 */
package app.commodityinfo2

import app.repository.CommodityInfoRepository
import java.io.IOException

class CommodityInfoReviewFetchUseCaseImpl(
    private val repository: CommodityInfoRepository
) : CommodityInfoReviewFetchUseCase {
    @Throws(IOException::class)
    override suspend fun invoke(commodityId: Long, reviewId: Long?) {
        repository.updateUserReviewLikeId(commodityId, reviewId)
    }
}
