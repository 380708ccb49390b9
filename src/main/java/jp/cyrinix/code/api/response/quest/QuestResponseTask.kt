/*
 * Immutable record of one quest task; doneAt, status, commodities and extLinkTaskUrl may be null,
 * the rest never.
 */
package jp.cyrinix.code.api.response.quest

import java.util.Date

data class QuestResponseTask(
    val id: Long,
    val title: String,
    val doneAt: Date?,
    val status: String?,
    val originId: Long,
    val playerId: Long,
    val taskId: Long,
    val taskType: String,
    val commodities: List<QuestCommodity>?,
    val extLinkTaskUrl: String?
)
