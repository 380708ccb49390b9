/*
 * Loads a town's price list and then the affiliate links for an item, one after the other, and
 * returns both together.
 */
package app.obvalio.usecase

import kotlinx.coroutines.flow.first
import app.matching.AffiliateLinkSource
import app.repository.CommodityPriceRepository
import jp.cyrinix.code.model.commodityinfo.GalreRixSortOrder

class GalreRixLoadUseCaseImpl(
  val commodityPriceRepository: CommodityPriceRepository,
  val generateAffiliateLinksUseCaseHelper: AffiliateLinkSource
) : GalreRixLoadUseCase {
  
  // region method: GalreRixLoadUseCase.execute
  override suspend fun execute(townId: Long, itemCode: String, order: GalreRixSortOrder): GalreRixLoadUseCase.Result {
    // first() takes only the current value of the price stream instead of observing it, and it
    // throws NoSuchElementException if the stream ends without a value.
    val prices = commodityPriceRepository.observeTownPrices(townId, order, 30).first()
    val affiliateLinks = generateAffiliateLinksUseCaseHelper.fetchAffiliateLinks(itemCode)
    return GalreRixLoadUseCase.Result(prices, affiliateLinks)
  }
  // endregion

  companion object
  
}
