/*
 * Suspending invoke takes a commodity id and an optional review id, returning nothing.
 */
package app.commodityinfo2

interface CommodityInfoReviewFetchUseCase {
    suspend operator fun invoke(commodityId: Long, reviewId: Long?)
}
