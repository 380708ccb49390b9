package app.action

/** A login request has started. LoginStartedAction is the name the mail login action creator dispatches it under. */
object ShowLoadingAction : Action()

typealias LoginStartedAction = ShowLoadingAction
