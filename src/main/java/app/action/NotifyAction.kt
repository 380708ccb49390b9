package app.action

/** Asks the screen to react once. */
object NotifyAction : Action()
