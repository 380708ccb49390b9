/*
 * Holds a single list of EntryCampaignImage values, and equality compares the list element by
 * element.
 */
package jp.cyrinix.code.api.response.campaign

data class EntryCampaignBase(
    val images: List<EntryCampaignImage>
)
