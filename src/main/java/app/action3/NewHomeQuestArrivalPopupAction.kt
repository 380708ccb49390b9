/*
 * Carries a QuestEffect as an Action that compares by value.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.quest.QuestEffect

data class NewHomeQuestArrivalPopupAction(val effect: QuestEffect) : Action()
