package app.action

/** A login was asked for. */
object LoginAction : Action()
