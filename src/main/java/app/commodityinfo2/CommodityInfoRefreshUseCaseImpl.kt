/*
 * Fetches the reviewed-commodity data for one commodity through the repository, suspending until
 * the fetch returns.
 */
package app.commodityinfo2

import app.repository.CommodityInfoRepository

class CommodityInfoRefreshUseCaseImpl(
    private val commodityInfoRepository: CommodityInfoRepository
) : CommodityInfoRefreshUseCase {
    override suspend fun invoke(commodityId: Long) {
        commodityInfoRepository.fetchReviewCommodity(commodityId)
    }
}
