package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table is named after the class; no foreign key ties receiptInfoId to a parent row.
 */
@Entity
data class ReceiptInfoDetail2(
    @PrimaryKey val id: Long,
    @ColumnInfo val receiptInfoId: Long,
    val receiptName: String,
    val janCode: String,
    val quantity: Int,
    val price: Int,
    val unitPrice: Int,
    val priceMatch: Boolean,
)
