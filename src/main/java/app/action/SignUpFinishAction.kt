package app.action

/** E-mail sign-up succeeded; the completion screen opens. CallRegisterCompleteWithMailAction is the name the sign-up action creator dispatches it under. */
object SignUpFinishAction : Action()

typealias CallRegisterCompleteWithMailAction = SignUpFinishAction
