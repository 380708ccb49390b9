/*
 * Room entity storing one announcement row: local key, server id, title, body, publish time, read
 * flag and sequence.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class Announcement2(
    @PrimaryKey
    val id: Long,
    @ColumnInfo
    val serverId: Long,
    val title: String,
    val body: String,
    val publishedAt: Date,
    val read: Boolean,
    val sequence: Int
)
