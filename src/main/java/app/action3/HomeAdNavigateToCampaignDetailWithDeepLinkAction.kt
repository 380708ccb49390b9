/*
 * Wraps a DeepLink.CampaignDetail in an Action and accepts only that subtype.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.DeepLink

data class HomeAdNavigateToCampaignDetailWithDeepLinkAction(val deepLink: DeepLink.CampaignDetail) : Action()
