/*
 * Immutable record of a ranked reward: type, value, name, image URL and link.
 */
package jp.cyrinix.code.api.response.reward

data class PostAdChanceResponseContents(
    val rank: Int,
    val rewardType: String,
    val rewardValue: Int,
    val name: String,
    val imageUrl: String,
    val url: String
)
