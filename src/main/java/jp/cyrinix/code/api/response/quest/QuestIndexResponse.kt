/*
 * Wraps a list of QuestResponse entries together with a result string.
 */
package jp.cyrinix.code.api.response.quest

data class QuestIndexResponse(
        val contents: List<QuestResponse>,
        val result: String
)
