package action

import app.action.Action

/** A request has ended; its screen hides the loading overlay. */
object LoadingEndAction : Action()
