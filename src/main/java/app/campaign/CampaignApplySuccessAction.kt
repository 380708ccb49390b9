/*
 * Carries the id, contents URL and quantity of a successful campaign application as an Action.
 */
package app.campaign

import app.action.Action

data class CampaignApplySuccessAction(
    val campaignId: Long,
    val eggContentsUrl: String,
    val quantity: Int
) : Action()
