/*
 * Turns the repository's stream of shop prices for one id and shop phone number into a stream of
 * results. Each emitted price list is paired with affiliate links looked up by commodity name.
 */
package privotra

import app.matching.AffiliateLinkSource
import app.repository.CommodityPriceRepository
import jp.cyrinix.code.model.commodityinfo.PrivoTraSortOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PrivoTraLoadUseCaseImpl(
    private val repository: CommodityPriceRepository,
    private val affiliateLinksUseCaseHelper: AffiliateLinkSource,
) : CommodityDataSource {

    override fun execute(
        id: Long,
        commodityName: String,
        shopPhoneNumber: String,
        order: PrivoTraSortOrder,
    ): Flow<PrivoTraLoadUseCaseResult> {
        // The links are fetched again inside map on every price emission, so each result carries
        // links fetched at that moment.
        return repository.observeShopPrices(
            id,
            shopPhoneNumber,
            order,
        ).map { prices ->
            PrivoTraLoadUseCaseResult(
                prices = prices,
                affiliateLinks = affiliateLinksUseCaseHelper.fetchAffiliateLinks(commodityName),
            )
        }
    }
}
