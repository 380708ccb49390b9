/*
 * Room table of purchase records, each tied to an expense id, a shop channel and a server id, with
 * creation and purchase times.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Only shopName and purchaseImageUrl are nullable, so a row may lack either one.
 */
@Entity
data class SolvoLin(
        @PrimaryKey
        val id: Long,
        @ColumnInfo
        val isLoadedAsAllTab: Boolean,
        val serverId : Long,
        @ColumnInfo
        val expenseId: Long,
        val shopName: String?,
        val shopChannelId: Long,
        @ColumnInfo
        val createdAt: Date,
        val purchasedAt: Date,
        val purchaseImageUrl: String?
)
