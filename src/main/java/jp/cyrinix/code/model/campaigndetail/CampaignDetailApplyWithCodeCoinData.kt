/*
 * Bundles a campaign ID, egg contents URL and quantity as one immutable value.
 */
package jp.cyrinix.code.model.campaigndetail

data class CampaignDetailApplyWithCodeCoinData(
        val campaignId: Long,
        val eggContentsUrl: String,
        val quantity: Int
)
