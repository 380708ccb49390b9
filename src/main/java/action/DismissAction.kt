package action

import app.action.Action

/** A dialog is to be dismissed. */
object DismissAction : Action()
