/*
 * Room entity for one sex master row: server id, name and sequence.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SexMaster(
    @PrimaryKey
    val id: Long,
    val serverId: Int,
    val name: String,
    val sequence: Int
)
