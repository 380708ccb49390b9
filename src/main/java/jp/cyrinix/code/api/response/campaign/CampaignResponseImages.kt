/*
 * Holds four image references as nullable strings, so any of them may be absent.
 */
package jp.cyrinix.code.api.response.campaign

data class CampaignResponseImages(
    val eggContents: String?,
    val eggWholeImage: String?,
    val thumb: String?,
    val normal: String?
)
