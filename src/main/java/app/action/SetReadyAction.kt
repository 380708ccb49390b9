package app.action

/** The login screen is ready to sign in. */
object SetReadyAction : Action()
