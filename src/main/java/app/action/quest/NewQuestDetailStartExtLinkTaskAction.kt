package app.action.quest

import app.action.Action
import jp.cyrinix.code.model.quest.QuestTask

/** An unfinished link task was tapped; task is the one whose flow starts. */
data class NewQuestDetailStartExtLinkTaskAction(val task: QuestTask) : Action()
