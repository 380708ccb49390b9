package app.action

/** A sign-up request has started. SignUpStartedAction is the name the sign-up action creator dispatches it under. */
object ShowDialogAction : Action()

typealias SignUpStartedAction = ShowDialogAction
