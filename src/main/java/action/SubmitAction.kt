package action

import app.action.Action

/** The user submitted the input. */
object SubmitAction : Action()
