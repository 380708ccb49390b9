package app.action

/** The login completed. */
object CompletedAction : Action()
