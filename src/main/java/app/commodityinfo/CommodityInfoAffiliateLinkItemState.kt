/*
 * Holds one affiliate link, plus flags for its list position and for commodity-name display.
 */
package app.commodityinfo

import androidx.compose.runtime.Stable
import jp.cyrinix.code.model.review.AffiliateLink

@Stable
internal data class CommodityInfoAffiliateLinkItemState(
    val isFirstItem: Boolean,
    val isLastItem: Boolean,
    val data: AffiliateLink,
    val isCommodityName: Boolean,
)
