package app.action

/** Sign-up stopped: the terms agreement box is not checked. AgreementNotCheckedAction is the name the sign-up action creator dispatches it under. */
object SignUpCompleteAction : Action()

typealias AgreementNotCheckedAction = SignUpCompleteAction
