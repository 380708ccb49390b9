package app.action

/** Move on to the next login attempt. */
object NextAction : Action()
