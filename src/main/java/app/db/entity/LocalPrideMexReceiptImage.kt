package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No foreign key is declared, so Room never checks prideMexId.
 */
@Entity
data class PrideMexReceiptImage(
        @PrimaryKey
        val id: Long,
        @ColumnInfo
        val prideMexId: Long,
        val index: Int,
        val imageUrl: String
)
