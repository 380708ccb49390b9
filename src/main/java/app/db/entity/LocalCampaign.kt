/*
 * Declares a Room table of campaign rows keyed by id, each also holding a serverId, prize details,
 * entry and win counts, read state, start and end dates, and image URLs. Room stores the Date
 * columns only through a type converter registered on the database.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class LocalCampaign(
    @PrimaryKey val id: Long,
    @ColumnInfo val serverId: Long,
    val title: String,
    val anyItem: Boolean,
    val quantity: Int,
    val codeCoin: Int,
    val giftTitle: String,
    val maxNumber: Int,
    val entryLimitNumber: Int,
    val start: Date,
    val end: Date,
    val readEnableAt: Date,
    val entryCount: Int,
    val readable: Boolean,
    val readAt: Date?,
    val watchedResult: Boolean,
    val wonCount: Int,
    val description: String,
    val thumbnailUrl: String,
    val imageUrl: String,
    val eggContentsUrl: String,
    val eggWholeUrl: String,
    val prizeType: String,
    val prizePoint: Int?,
    val sequence: Int,
    val priority: Int,
    val recently: Boolean
)
