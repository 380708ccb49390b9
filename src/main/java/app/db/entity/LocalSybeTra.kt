package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The caller assigns the id; Room never generates it.
 */
@Entity
data class SybeTra(
        @PrimaryKey
        val id: Long,
        @ColumnInfo
        val kind: String,
        @ColumnInfo
        val targetId: Long,
        val sequence: Int,
        val imageUrl: String
) {
    /**
     * An empty companion lets extensions be called on LocalSybeTra.
     */
    companion object
}
