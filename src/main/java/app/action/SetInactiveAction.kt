package app.action

/** The login became inactive (input unlocked). */
object SetInactiveAction : Action()
