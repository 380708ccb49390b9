/*
 * Suspending invoke takes a commodity id, review text and integer rating; returns nothing.
 */
package app.commodityinfo2

interface CommodityInfoReviewSubmitUseCase {
    suspend operator fun invoke(commodityId: Long, reviewBody: String, rating: Int)
}
