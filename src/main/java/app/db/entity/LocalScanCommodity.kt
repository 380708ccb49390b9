/*
 * Room entity for one scanned commodity, keyed by a local id and also holding its server id,
 * barcode, maker, image and average score.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ScannedCommodity(
    @PrimaryKey
    val id: Long,
    @ColumnInfo
    val serverId: Long,
    val priority: Int,
    @ColumnInfo
    val barcode: String,
    val name: String,
    val makerName: String?,
    val datableType: String,
    val imageUrl: String?,
    val averageScore: Double?
)
