package app.action

/** Close the login screen. */
object CloseAction : Action()
