/*
 * Room table row for one stored setting, identified by a kind string, with four nullable value
 * columns of different types.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Preference(
    @PrimaryKey val id: Long,
    @ColumnInfo val kind: String,
    val booleanValue: Boolean?,
    val intValue: Int?,
    val longValue: Long?,
    val stringValue: String?,
) {
    override fun toString(): String =
        "LocalPreference(id=$id, kind=$kind, booleanValue=$booleanValue, intValue=$intValue" +
            ", longValue=$longValue, stringValue=$stringValue)"
}
