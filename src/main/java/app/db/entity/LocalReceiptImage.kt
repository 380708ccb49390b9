package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stores an image URL at an index under an id, and retry is false unless it is passed.
 */
@Entity
data class LocalReceiptImage(
	@PrimaryKey val id: Long,
	@ColumnInfo val imageIndex: Int,
	val imageUrl: String,
	val retry: Boolean = false,
)
