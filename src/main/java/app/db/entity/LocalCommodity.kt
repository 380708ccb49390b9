/*
 * Declares a Room table of commodity rows keyed by id, linked through serverId, kind and targetId.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalCommodity(
    @PrimaryKey val id: Long,
    @ColumnInfo val serverId: Long,
    @ColumnInfo val kind: String,
    @ColumnInfo val targetId: Long,
    val sequence: Int,
    val name: String,
    val maker: String?,
    val barcode: String
) {
    /**
     * The empty companion object lets extension functions be declared on LocalCommodity.Companion.
     */
    companion object
}
