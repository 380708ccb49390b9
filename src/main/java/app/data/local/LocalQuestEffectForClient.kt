/*
 * Carries one quest effect's server id, image URL, enquete flag and points.
 */
package app.data.local

data class LocalQuestEffectForClient(
    val serverId: Long,
    val imageUrl: String?,
    val isNextTaskEnquete: Boolean,
    val tamaruPoint: Int,
)
