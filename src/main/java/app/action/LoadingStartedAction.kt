package app.action

/** The lucky egg's result starts loading its images. */
object LoadingStartedAction : Action()
