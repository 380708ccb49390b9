/*
 * Room entity keeping one priority value per category, keyed by id and tied to a category by kind
 * and server id.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalSpendingCategoryHistory(
    @PrimaryKey val id: Long,
    @ColumnInfo val kind: String,
    @ColumnInfo val serverId: Long,
    val priority: Int
) {
    companion object
}
