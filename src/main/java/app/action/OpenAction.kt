package app.action

/** Open the page the login screen links to. */
object OpenAction : Action()
