/*
 * Defines the Room row for a quest, keyed by a caller-supplied id, with a separate serverId
 * column. Every column is non-null, and the two Date fields need a registered Room TypeConverter
 * to be stored.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * With no tableName given, Room names the table after the class, so renaming the class renames the
 * table.
 */
@Entity
data class LocalQuest(
	@PrimaryKey
	val id: Long,
	@ColumnInfo
	val serverId: Long,
	val sequence: Int,
	val forYou: Boolean,
	val userEffectOnCreation: Boolean,
	val client: String,
	val title: String,
	val thumbnailUrl: String,
	@ColumnInfo
	val prizeType: String,
	@ColumnInfo
	val prizeTitle: String,
	val tamaruPoint: Int,
	val openAt: Date,
	val expireAt: Date,
	val finished: Boolean,
	val read: Boolean,
	val watched: Boolean,
	val condition: String,
	val description: String,
	val cleared: Boolean,
	val playerId: Long,
	val priority: Int,
	val recently: Boolean,
	val welcomed: Boolean,
	val taskBeforeEnquete: String,
	val scanWarningText: String,
	val restCount: Int,
	val acceptCount: Int,
	val shareable: Boolean,
	@ColumnInfo
	val forClient: Boolean,
)
