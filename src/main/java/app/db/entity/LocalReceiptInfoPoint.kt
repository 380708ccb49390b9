/*
 * Room entity for a receipt's point card entry, linked through receiptInfoId without a declared
 * foreign key.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ReceiptInfoPoint2(
    @PrimaryKey val id: Long,
    @ColumnInfo val receiptInfoId: Long,
    val cardType: String,
    val cardNum: String,
    val availablePoint: Int,
)
