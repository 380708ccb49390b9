/*
 * Holds the immutable display values for one review row, including like-button state, like count
 * and like id, so Compose can skip recomposing when an equal instance arrives.
 */
package app.commodityinfo

import androidx.compose.runtime.Stable

@Stable
data class CommodityInfoUserReviewBySomeoneItemState (
    val userReviewId : Long,
    val writtenBy : String,
    val updatedAtFormattedString : String,
    val score : Double,
    val thumbnailUrl : String,
    val processing : Boolean,
    val goodButtonChecked : Boolean,
    val goodButtonCaption : String,
    val currentLikeId: Long?,
    val currentLikes: Int,
    val comment : String,
    val shouldExpandDivider : Boolean
)
