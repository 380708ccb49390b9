/*
 * Selects a quest's effect: Normal carries no data, while ForClient carries image, next-enquete
 * and point data.
 */
package jp.cyrinix.code.model.quest

sealed interface QuestEffect {
    // 通常
    object Normal : QuestEffect

    // for client のクエスト情報
    data class ForClient(
        val id: Long,
        val imageUrl: String?,
        val isNextTaskEnquete: Boolean,
        val tamaruPoint: Int,
    ) : QuestEffect
}
