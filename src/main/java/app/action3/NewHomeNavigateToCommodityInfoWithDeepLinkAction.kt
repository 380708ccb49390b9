/*
 * Wraps a DeepLink.CommodityInfo in an Action and accepts only that subtype.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.DeepLink

data class NewHomeNavigateToCommodityInfoWithDeepLinkAction(val deepLink: DeepLink.CommodityInfo) : Action()
