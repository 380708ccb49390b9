/*
 * Room table of employment type entries, each with a server id, name and sequence.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EmploymentTypeMaster(
        @PrimaryKey
        val id: Long,
        val serverId: Int,
        val name: String,
        val sequence: Int
)
