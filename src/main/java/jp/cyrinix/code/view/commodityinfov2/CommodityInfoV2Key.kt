/*
 * Parcelable holder of review, ranking and affiliate identifiers; every field defaults to zero or
 * null, so callers pass only what they have.
 */
package jp.cyrinix.code.view.commodityinfov2

import android.os.Parcelable
import commodityinfo.AffiliateLinkPlace
import jp.cyrinix.code.model.review.AffiliateType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommodityInfoV2Key(
    val userReviewId: Long = 0,
    val rankingCommodityId: Long = 0,
    val affiliateLinkPlace: AffiliateLinkPlace? = null,
    val affiliateLinkType: AffiliateType? = null
) : Parcelable
