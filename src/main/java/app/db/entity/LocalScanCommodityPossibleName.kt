/*
 * Room entity for one possible name of a scanned commodity, linked by commodityId.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ScannedCommodityName(
    @PrimaryKey
    val id: Long,
    @ColumnInfo
    val commodityId: Long,
    val name: String
)
