/*
 * Pairs a ReviewCommodity with optional review edit data, marked @Stable so Compose can treat
 * instances as stable inputs.
 */
package commodityinfo

import androidx.compose.runtime.Stable
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.review.ReviewCommodity

@Stable
data class ShowMoreUserReviewParam(
    val reviewCommodity: ReviewCommodity,
    val reviewEditData: CommodityInfoV2ReviewEditData?,
)
