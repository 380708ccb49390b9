/*
 * Room table recording which commodity id was selected for a barcode, and when.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * With no autoGenerate, the id default of 0 is stored as given.
 */
@Entity
data class CommoditySelection(
        @PrimaryKey
        val id: Long = 0,
        @ColumnInfo
        val barcode: String,
        val commodityId: Long,
        @ColumnInfo
        val selectedAt: Date
)
