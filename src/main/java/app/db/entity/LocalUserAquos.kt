/*
 * Stores, per id, an sptvid string and a flag for agreed terms.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalUserAquos(
    @PrimaryKey val id: Long,
    val sptvid: String,
    val isTermAgreed: Boolean
)
