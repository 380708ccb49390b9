package app.action

/** Point logs of a message start loading. */
object MessageLoadAction : Action()
