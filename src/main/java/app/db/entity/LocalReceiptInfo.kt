package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Holds price, adjustPrice and phone number per id, and purchasedAt is the only nullable column.
 */
@Entity
data class LocalReceiptInfo(
	@PrimaryKey val id: Long,
	val purchasedAt: Date?,
	val phoneNumber: String,
	val price: Int,
	val adjustPrice: Int,
)
