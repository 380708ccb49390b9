package action

import app.action.Action

/** The user went back from a dialog. */
object BackAction : Action()
