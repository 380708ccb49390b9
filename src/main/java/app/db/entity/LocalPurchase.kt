/*
 * Room entity holding one purchase locally; callers supply the primary key id, and phoneNumber,
 * shopId, shopName and purchaseImage may be null.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class LocalPurchase(
        //   serverId:       サーバ用ID

        @PrimaryKey val id: Long,
        val serverId: Long,
        val serverExpenseId: Long,
        val price: Int,
        val purchasedAt: Date,
        val channel: Long,
        val phoneNumber: String?,
        val shopId: Long?,
        val shopName: String?,
        val purchaseImage: String?,
        val comment: String,
        val appendable: Boolean
)
