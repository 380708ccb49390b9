/*
 * Pairs a QuestResponse under contents with a non-null result string.
 */
package jp.cyrinix.code.api.response.quest

data class QuestShowResponse(
    val contents: QuestResponse,
    val result: String
)
