/*
 * Saves the entered name and description into the commodity's history entry and echoes the id back
 * in the result.
 */
package app.purchase3

import app.repository.CommodityHistoryRepository

class PelriRenV3OnCommodityRegisterUseCaseImpl(
    private val scanHistoryRepository: CommodityHistoryRepository
) : CommodityRegisterSource {
    override suspend fun registerCommodity(
        commodityId: Long,
        name: String,
        description: String
    ): PelriRenV3OnCommodityRegisterUseCaseResult {
        scanHistoryRepository.updateCommodityHistory(commodityId, name, description)
        // The result carries only the id passed in.
        return PelriRenV3OnCommodityRegisterUseCaseResult(commodityId)
    }
}
