/*
 * Room entity for one line item of a purchase, with quantity, price and optional barcode,
 * commodity and category; the last three fields have defaults.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalPurchaseItem(
        //   serverId:          サーバ用ID

        @PrimaryKey val id: Long,
        @ColumnInfo val serverId: Long,
        val priority: Int,
        val barcode: String?,
        val commodityId: Long?,
        val quantity: Int,
        val categoryId: Long?,
        val price: Int,
        val adjustment: Boolean,
        val priceMatchDetailId: Long = -1,
        val receiptName: String? = null,
        val unitPrice : Int = 0

) {
    /**
     * Empty companion object, giving extension functions a LocalPurchaseItem.Companion to attach
     * to.
     */
    companion object
}
