package app.action

/** Disables the bound control. */
object DisableAction : Action()
