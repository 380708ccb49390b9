/*
 * Carries a quest reward's id, serverId and tamaruPoint as an immutable value with data-class
 * equality.
 */
package app.db.entity

data class QuestReward(
    val id: Long,
    val serverId: Long,
    val tamaruPoint: Int,
)
