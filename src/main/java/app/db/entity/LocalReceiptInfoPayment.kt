/*
 * Room entity for one receipt payment, linked to its receipt through receiptInfoId.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ReceiptInfoPayment2(
    @PrimaryKey val id: Long,
    @ColumnInfo val receiptInfoId: Long,
    val type: String,
    val price: Int,
)
