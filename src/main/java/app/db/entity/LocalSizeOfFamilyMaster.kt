/*
 * Room entity for one size-of-family master row: server id, name, sequence.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SizeOfFamilyMaster(
    @PrimaryKey
    val id: Long,
    val serverId: Int,
    val name: String,
    val sequence: Int
)
