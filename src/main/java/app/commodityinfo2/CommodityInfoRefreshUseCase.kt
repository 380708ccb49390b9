/*
 * Suspending invoke operator takes a commodity id and returns nothing, called as useCase(id).
 */
package app.commodityinfo2

interface CommodityInfoRefreshUseCase {
    suspend operator fun invoke(commodityId: Long)
}
