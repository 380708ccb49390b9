/*
 * Bundles non-null lists of barcodes, channel ids, commodities and force-satisfy entries with a
 * quantity.
 */
package jp.cyrinix.code.api.response.campaign

data class CampaignResponseCondition(
    val barcodes: List<String>,
    val channelIds: List<String>,
    val commodities: List<CampaignResponseCommodity>,
    val forceSatisfies: List<CampaignResponseForceSatisfy>,
    val quantity: Int
)
