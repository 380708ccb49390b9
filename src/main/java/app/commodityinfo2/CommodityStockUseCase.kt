package app.commodityinfo2

import kotlinx.coroutines.flow.Flow

/** Loads commodity detail's sections (shared text, links, effect, photos, prices, ranking). */
interface CommodityStockUseCase {
    suspend fun execute(commodityId: Long): Flow<CommodityInfoV2LoadUseCaseResult>
}
