/*
 * Immutable snapshot of the campaign detail screen; the view model replaces it with copies, so
 * every field keeps its value until a copy overrides it.
 */
package app.evsabex.presenter

import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.model.campaigndetail.CampaignDetailButtonData

data class CampaignDetailState(
    val campaign: NewCampaign?,
    val hasDAccountConnection: Boolean,
    val campaignDetailButtonData: CampaignDetailButtonData?,
    val currentTime: Long,
    val eggCount: Int,
    val scrollToTargets: Boolean,
    val shouldShowAllTargetItems: Boolean,
    val isSeltaNoConnected: Boolean,
)
