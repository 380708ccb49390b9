/*
 * Defines loading a town's commodity prices in a chosen sort order, together with the affiliate
 * links for one item code.
 */
package app.obvalio.usecase

import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.commodityinfo.GalreRixSortOrder
import jp.cyrinix.code.model.review.AffiliateLink

interface GalreRixLoadUseCase {
  data class Result(
    val prices: List<CommodityPrice>,
    val affiliateLinks: List<AffiliateLink>
  )
  suspend fun execute(townId: Long, itemCode: String, order: GalreRixSortOrder): Result
}
