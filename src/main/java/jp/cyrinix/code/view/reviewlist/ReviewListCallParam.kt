/*
 * Describes how the review list screen is opened, as a Parcelable sealed type: one variant carries
 * a commodity and item id, the other only the commodity.
 */
package jp.cyrinix.code.view.reviewlist

import android.os.Parcelable
import jp.cyrinix.code.model.review.ReviewCommodity
import kotlinx.parcelize.Parcelize

sealed class ReviewListCallParam : Parcelable {
    @Parcelize
    data class ReviewEditableV2(
        val reviewCommodity: ReviewCommodity,
        val itemId: Long,
    ) : ReviewListCallParam()

    @Parcelize
    data class ReviewReadOnly(
        val reviewCommodity: ReviewCommodity,
    ) : ReviewListCallParam()
}
