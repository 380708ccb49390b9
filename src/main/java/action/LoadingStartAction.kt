package action

import app.action.Action

/** A request has started; its screen shows a loading overlay. */
object LoadingStartAction : Action()
