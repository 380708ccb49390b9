/*
 * Action wrapping one QuestEffect; data class equality and copy derive from that effect.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.quest.QuestEffect

data class NewHomePrepareQuestArrivalPopup(
    val effect: QuestEffect
) : Action()
