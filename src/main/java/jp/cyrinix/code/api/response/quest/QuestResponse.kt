/*
 * Holds one quest's data in read-only properties, nesting a Client, a Player and a list of
 * QuestResponseTask values.
 */
package jp.cyrinix.code.api.response.quest

import java.util.Date

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property. Only
 * description, prizeTitle and the three dates are nullable; every list is non-null but may be
 * empty.
 */
data class QuestResponse(
        val id: Long,
        val title: String,
        val description: String?,
        val condition: String,
        val openedAt: Date?,
        val expiredAt: Date?,
        val closedAt: Date?,
        val requiredClearPlayersSize: String,
        val prizeType: String,
        val prizeTitle: String?,
        val pointsPerPlayer: Int,
        val priority: Int,
        val imageUrls: List<String>,
        val thumbnailUrls: List<String>,
        val client: Client,
        val player: Player,
        val tasks: List<QuestResponseTask>,
        val watched: Boolean,
        val read: Boolean,
        val recently: Boolean,
        val tags: List<String>,
        val taskBeforeEnquete: String,
        val useScanWarning: Boolean,
        val scanWarningText: String,
        val restCount: Int,
        val acceptCount: Int,
        val shareable: Boolean,
        val labels: List<String>)
