/*
 * Room table row for an image linked to a review.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PrideMexReviewImage(
    @PrimaryKey val id: Long,
    @ColumnInfo val serverId: Long,
    @ColumnInfo val prideMexReviewId: Long,
    val url: String,
    val kind: Int,
    val isPublic: Boolean,
) {
    override fun toString(): String =
        "LocalPrideMexReviewImage(id=$id, serverId=$serverId, prideMexReviewId=$prideMexReviewId" +
            ", url=$url, kind=$kind, isPublic=$isPublic)"
}
