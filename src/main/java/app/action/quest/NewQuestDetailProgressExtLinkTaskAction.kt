package app.action.quest

import app.action.Action
import jp.cyrinix.code.model.quest.QuestTask

/** Completing a link task timed out; task is the one to try again. */
data class NewQuestDetailProgressExtLinkTaskAction(val task: QuestTask) : Action()
