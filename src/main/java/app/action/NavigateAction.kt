package app.action

/** Navigate away from the login screen. */
object NavigateAction : Action()
