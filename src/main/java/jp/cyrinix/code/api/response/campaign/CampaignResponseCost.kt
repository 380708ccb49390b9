/*
 * Holds a point amount, and pointTypeId is 3 unless the caller passes another value.
 */
package jp.cyrinix.code.api.response.campaign

data class CampaignResponseCost(
    val point: Int,
    val pointTypeId: Int = 3
)
