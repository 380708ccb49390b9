/*
 * Room entity for one task within a quest, ordered by sequence, with a done flag and a type
 * string.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalTask(
    @PrimaryKey val id: Long,
    @ColumnInfo val questId: Long,
    val sequence: Int,
    val title: String,
    val done: Boolean,
    val type: String,
    val originId: Long,
    val taskId: Long,
    val extLink: String   // 外部のリンク先
) {
    /**
     * True only when type is exactly "enquete"; the comparison is case-sensitive, so any other
     * spelling yields false.
     */
    val isEnquete: Boolean
        get() = (type == "enquete")

    companion object
}
