package action

import app.action.Action

/** A request started; the screen shows its loading indicator. */
object ShowLoadingAction : Action()
