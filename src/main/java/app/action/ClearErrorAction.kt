package app.action

/** The login error was cleared and the login runs again. */
object ClearErrorAction : Action()
