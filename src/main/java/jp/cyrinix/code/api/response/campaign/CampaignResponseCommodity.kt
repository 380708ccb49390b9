/*
 * Immutable value holding one commodity's barcode, id, name and an optional maker name.
 */
package jp.cyrinix.code.api.response.campaign

data class CampaignResponseCommodity(
    val barcode: String,
    val id: Long,
    val makerName: String?,
    val name: String
)
