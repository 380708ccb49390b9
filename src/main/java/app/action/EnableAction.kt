package app.action

/** Enables the bound control. */
object EnableAction : Action()
