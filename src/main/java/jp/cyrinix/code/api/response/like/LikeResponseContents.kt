/*
 * One like entry with a score, an optional comment, a confirmation time that may be null, a
 * separate confirmed flag, the commodity it refers to and a list of individual like records.
 */
package jp.cyrinix.code.api.response.like

import java.util.Date

data class LikeResponseContents(
    val id: Long,
    val userId: Long,
    val profileLogId: Long,
    val score: Double,
    val comment: String?,
    val lastLikedAt: Date,
    val likeConfirmedAt: Date?,
    val likeConfirmed: Boolean,
    val createdAt: Date,
    val commodity: LikeResponseContentsCommodityItem,
    val likes: List<LikeResponseContentsLikeItem>
)
