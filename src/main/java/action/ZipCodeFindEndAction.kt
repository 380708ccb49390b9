package action

import app.action.Action

/** A zip-code lookup has ended, whatever its outcome. */
object ZipCodeFindEndAction : Action()
