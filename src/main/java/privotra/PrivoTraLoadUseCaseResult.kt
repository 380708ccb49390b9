/*
 * Holds one emission of the price load: the price list together with its affiliate links.
 */
package privotra

import jp.cyrinix.code.model.commodityinfo.PrivoTraData
import jp.cyrinix.code.model.review.AffiliateLink

data class PrivoTraLoadUseCaseResult(
    val prices: List<PrivoTraData>,
    val affiliateLinks: List<AffiliateLink>,
)
