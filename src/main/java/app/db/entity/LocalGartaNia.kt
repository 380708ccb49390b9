/*
 * Defines a Room table row with a caller-supplied id, a userId, two strings, a total, a flag and a
 * creation Date.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class LocalGartaNia(
	@PrimaryKey val id: Long,
	val userId: Long,
	val time: String,
	val tel: String,
	val total: Int,
	@ColumnInfo val temporal: Boolean,
	@ColumnInfo
	val createdAt: Date,
)
