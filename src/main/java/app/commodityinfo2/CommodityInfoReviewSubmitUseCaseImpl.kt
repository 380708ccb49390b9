/*
 * Submits a review for a commodity, converting the Int rating to Double before halving, so a
 * rating of 7 is sent as 3.5 rather than 3.
 */
package app.commodityinfo2

import app.repository.CommodityInfoRepository

class CommodityInfoReviewSubmitUseCaseImpl(
    private val commodityInfoRepository: CommodityInfoRepository
) : CommodityInfoReviewSubmitUseCase {
    override suspend fun invoke(
        commodityId: Long,
        reviewBody: String,
        rating: Int
    ) {
        // 評価は2で割った値で登録する
        commodityInfoRepository.submitReview(commodityId, reviewBody, rating.toDouble() / 2)
    }
}
