/*
 * Holds one label name with a questId and a sequence, under a caller-supplied id.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalQuestLabel(
	@PrimaryKey val id: Long,
	@ColumnInfo
	val questId: Long,
	val sequence: Int,
	val name: String,
)
