/*
 * Pairs a Long id with a userMessage string, and equality compares both fields.
 */
package jp.cyrinix.code.api.response.campaign

data class CampaignResponseForceSatisfy(
    val id: Long,
    val userMessage: String
)
