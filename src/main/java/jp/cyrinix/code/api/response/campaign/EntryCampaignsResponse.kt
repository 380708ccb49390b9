/*
 * Wraps the list of entry campaign contents returned in one response.
 */
package jp.cyrinix.code.api.response.campaign

data class EntryCampaignsResponse(
    val contents: List<EntryCampaignContent>,
)
