/*
 * Room entity storing one commodity with its review score, ranks, category and last purchase;
 * averageScore, categoryId and the last-purchase fields may be null.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The primary key id is caller-supplied and distinct from commodityId, and lastPurchasedAt needs a
 * Room TypeConverter.
 */
@Entity
data class ReviewCommodity2(
    @PrimaryKey val id: Long,
    val commodityId: Long,
    val name: String,
    val makerName: String,
    val barcode: String,
    val averageScore: Double?,
    val universe: Int,
    val commentNumber: Int,
    val purchaseRank: Int,
    val reviewRank: Int,
    val categoryId: Long?,
    val categoryName: String,
    val imageUrl: String,
    val lastPurchasedItemId: Long?,
    val lastPurchasedAt: Date?,
)
