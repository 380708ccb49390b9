/*
 * Declares a Room table of review rows keyed by id, each tied to a commodityId, with likes, score
 * and a ReviewKind. myLikeId is the only nullable field, and updatedAt needs a Date converter.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import jp.cyrinix.code.model.review.ReviewKind

@Entity
data class LocalUserReview(
    @PrimaryKey val id: Long,
    val serverId: Long,
    val myReview: Boolean,
    val commodityId: Long,
    val comment: String,
    val likes: Int,
    val myLikeId: Long?,
    val age: Int,
    val sexId: Int,
    val address1Id: Int,
    val score: Double,
    val imageUrl: String,
    val reviewKind: ReviewKind,
    val updatedAt: Date
)
