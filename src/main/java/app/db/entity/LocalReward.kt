/*
 * Room entity for one reward with its priority, daily limit, image and challengeable count.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Reward2(
    @PrimaryKey val id: Long,
    val priority: Int,
    val dailyLimit: Int,
    val imageUrl: String,
    val challengeable: Boolean,
    val challengeableCount: Int,
)
