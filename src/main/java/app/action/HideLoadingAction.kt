package app.action

/** A login request has ended, whatever its outcome. LoginFinishedAction is the name the mail login action creator dispatches it under. */
object HideLoadingAction : Action()

typealias LoginFinishedAction = HideLoadingAction
