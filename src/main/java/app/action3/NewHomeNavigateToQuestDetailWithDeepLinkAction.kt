/*
 * Action carrying a DeepLink.QuestDetail, so only that deep-link subtype is accepted.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.DeepLink

data class NewHomeNavigateToQuestDetailWithDeepLinkAction(
    val deepLink: DeepLink.QuestDetail
) : Action()
