package app.action

/** The login became active (input locked, loading shown). */
object SetActiveAction : Action()
