/*
 * Room entity for one scan-history row, keyed by id; sequence is 0 when omitted.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ScanHistory(
    @PrimaryKey
    val id: Long,
    val name: String,
    val maker: String,
    val thumbnailUrl: String?,
    val averageScore: Double,
    val sequence: Int = 0
) {
    companion object
}
