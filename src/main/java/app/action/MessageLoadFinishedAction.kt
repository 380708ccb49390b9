package app.action

/** Loading the point logs of a message ended, whatever its outcome. */
object MessageLoadFinishedAction : Action()
