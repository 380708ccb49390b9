/*
 * Immutable payload of priority, daily limit, image URL and challengeable state with count.
 */
package jp.cyrinix.code.api.response.reward

data class GetAdChanceResponseContents(
    val priority: Int,
    val dailyLimit: Int,
    val imageUrl: String,
    val challengeable: Boolean,
    val challengeableCount: Int
)
