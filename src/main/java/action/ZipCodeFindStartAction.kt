package action

import app.action.Action

/** A zip-code lookup has started. */
object ZipCodeFindStartAction : Action()
