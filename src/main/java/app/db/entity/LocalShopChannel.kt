/*
 * Room entity for one shop channel: local key, server id, name, old flag, i18n string, sequence
 * and creation date.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class ShopChannel2(
    @PrimaryKey
    val id: Long,
    @ColumnInfo
    val serverId: Long,
    val name: String,
    val old: Boolean,
    val i18n: String,
    val sequence: Int,
    val created: Date,
)
