/*
 * Wraps a DeepLink.CampaignList in an Action and accepts only that subtype.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.DeepLink

data class HomeAdNavigateToCampaignListWithDeepLinkAction(val deepLink: DeepLink.CampaignList) : Action()
