package app.action

/** A sign-up request has ended without success. SignUpFailedAction is the name the sign-up action creator dispatches it under. */
object HideDialogAction : Action()

typealias SignUpFailedAction = HideDialogAction
