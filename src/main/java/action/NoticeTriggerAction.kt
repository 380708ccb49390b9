package action

import app.action.Action

/** The notice's action was triggered. */
object NoticeTriggerAction : Action()
