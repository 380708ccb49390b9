package app.action.quest

import app.action.Action
import jp.cyrinix.code.model.quest.NewQuest

/** The quest of the detail screen was read from the store. */
data class NewQuestDetailQuestLoadedAction(val quest: NewQuest) : Action()
