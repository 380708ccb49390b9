/*
 * Room entity for one receipt summary row whose tel, date and total columns may hold null.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Room can store the Date fields only through a registered TypeConverter.
 */
@Entity
data class ReceiptInfoSummary2(
    @PrimaryKey val id: Long,
    val receiptIndex: Int,
    val createdAt: Date,
    val success: Boolean,
    val unsupported: Boolean,
    val tel: String?,
    val date: Date?,
    val time: Boolean,
    val total: Int?,
)
