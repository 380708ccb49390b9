/*
 * Immutable state for one review row in Compose, keeping the raw update date beside its
 * preformatted text, plus like, edit and progress flags.
 */
package app.commodityinfo

import androidx.compose.runtime.Stable
import java.util.Date

@Stable
internal data class CommodityInfoEditReviewItemState(
    val userReviewId: Long,
    val updatedAt: Date,
    val updatedAtFormattedString: String,
    val score: Double,
    val thumbnailUrl: String,
    val showLikeButton: Boolean,
    val processing: Boolean,
    val goodButtonChecked: Boolean,
    val goodButtonCaption: String,
    val currentLikeId: Long?,
    val currentLikes: Int,
    val comment: String,
    val showEditButton: Boolean,
    val shouldExpandDivider: Boolean,
)
