package action

import app.action.Action

/** The user confirmed a dialog. */
object ConfirmAction : Action()
