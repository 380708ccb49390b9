/*
 * Turns a commodity choice into a result, either logging a registration event or looking up and
 * recording the chosen commodity.
 */
package app.purchase3

import analytics.Analytics
import app.repository.BarcodeRepository
import app.repository.CommodityHistoryRepository

class PelriRenV3OnChooseCommodityResultUseCaseImpl(
    private val barcodeRepository: BarcodeRepository,
    private val scanHistoryRepository: CommodityHistoryRepository,
    private val fa: Analytics
) : PurchaseCreator{
    override suspend fun createPurchase(
        barcode: String,
        register: Boolean,
        index: Int
    ): ChooseCommodityResult {
        return if (register) {
            fa.logEvent("register_commodity", "via_choose")
            ChooseCommodityResult.RegisterCommodity(barcode)
        } else {
            val commodities = barcodeRepository.fetchCommodities(barcode)
            // index selects from the list fetched for this barcode, so an out-of-range index
            // throws here before history is touched.
            val commodity = commodities[index]
            // The pick is stored in history before its id is returned.
            scanHistoryRepository.addCommodityHistory(commodity)
            ChooseCommodityResult.ShowCommodity(commodity.id)
        }
    }
}
