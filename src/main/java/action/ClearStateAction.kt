package action

import app.action.Action

/** Registration by e-mail: nothing to log in to, the screen shows the e-mail confirmation step. */
object ClearStateAction : Action()
