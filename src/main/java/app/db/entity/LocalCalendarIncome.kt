/*
 * Room entity holding one income row for the calendar, with its own local id plus a separate
 * server id.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class LocalCalendarIncome(
    @PrimaryKey val id: Long,
    val serverId: Long,
    @ColumnInfo val earnedAt: Date,
    val price: Int,
    val memo: String,
    val categoryName: String,
    val createdAt: Date
)
