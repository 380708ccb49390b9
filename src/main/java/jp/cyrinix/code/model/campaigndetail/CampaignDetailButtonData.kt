/*
 * Models the campaign-detail button as a closed set of variants: each data class carries its own
 * state, and Expired is one stateless shared object.
 */
package jp.cyrinix.code.model.campaigndetail

/**
 * Being sealed, a when over its subclasses can be exhaustive without an else branch.
 */
sealed class CampaignDetailButtonData {

    /**
     * コード通貨と交換するボタン
     */
    data class Exchange(
            val maxEggCount: Int?,
            val appliedEggCount: Int,
            val pricePreEgg: Int,
            val currentCodeCoin: Int
    ) : CampaignDetailButtonData()

    /**
     * AQUOSTV接続ボタン
     */
    data class SeltaNo(
        val obtainedMaxEggs: Boolean,
        val connected: Boolean
    ) : CampaignDetailButtonData()

    /**
     * DAccount連携ボタン
     */
    data class DAccount(
        val obtainedMaxEggs: Boolean,
        val connected: Boolean
    ) : CampaignDetailButtonData()

    /**
     * 申し込み終了ボタン
     */
    object Expired : CampaignDetailButtonData()
}
