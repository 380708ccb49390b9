/*
 * Room entity for one spending category, identified locally by id and also by kind plus server id,
 * with a parent link and level.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalSpendingCategory(
    @PrimaryKey val id: Long,
    @ColumnInfo val kind: String,
    @ColumnInfo val serverId: Long,
    val parentId: Long,
    val level: Int,
    val priority: Int,
    val name: String,
    val iconImageUrl: String?,
    val color: Int?,
    val iconId: Long?,
    val colorId: Long?,
    @ColumnInfo val userPriority: Int
) {
    companion object
}
