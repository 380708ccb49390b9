/*
 * Room table row for a reviewed commodity, holding its names, image, this entry's score and
 * comment, the average score, and a comment count.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PrideMexReview(
    @PrimaryKey val id: Long,
    @ColumnInfo val commodityId: Long,
    val imageUrl: String?,
    val markerName: String,
    val name: String,
    @ColumnInfo val score: Double?,
    val comment: String?,
    val averageScore: Double?,
    val universe: Int,
    val commentNumber: Int,
    @ColumnInfo val justReviewed: Boolean,
) {
    /**
     * The log text uses the label LocalPrideMexReview.
     */
    override fun toString(): String =
        "LocalPrideMexReview(id=$id, commodityId=$commodityId, imageUrl=$imageUrl, markerName=$markerName" +
            ", name=$name, score=$score, comment=$comment, averageScore=$averageScore, universe=$universe" +
            ", commentNumber=$commentNumber, justReviewed=$justReviewed)"
}
