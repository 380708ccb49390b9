/*
 * Room entity holding one expense row shown on the calendar, keeping its own local id alongside
 * the expense id it refers to.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class LocalCalendarExpense(
    @PrimaryKey val id: Long,
    val expenseId: Long,
    val shopName: String,
    val comment: String,
    @ColumnInfo val purchasedAt: Date,
    val price: Int,
    val categoryKind: String,
    val categoryId: Long,
    val createdAt: Date
)
