/*
 * Room entity storing one force-satisfy record with a barcode, targetType and message; condition
 * rows point to its id.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalPurchaseForceSatisfy(
        @PrimaryKey val id: Long,
        val serverId: Long,
        val targetType: String,
        @ColumnInfo val barcode: String,
        val message: String
)
