/*
 * Room entity recording one calendar month by year and month number, with its start day.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class LocalCalendarMonth(
    @PrimaryKey val id: Long,
    val year: Int,
    val month: Int,
    val startDay: Int,
    val created: Date
)
