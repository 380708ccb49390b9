package action

import app.action.Action

/** A request ended; the screen hides its loading indicator. */
object HideLoadingAction : Action()
