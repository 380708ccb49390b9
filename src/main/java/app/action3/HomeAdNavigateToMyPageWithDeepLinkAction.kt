/*
 * Wraps any DeepLink in an Action, where its siblings each require a subtype.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.DeepLink

data class HomeAdNavigateToMyPageWithDeepLinkAction(val deepLink: DeepLink) : Action()
