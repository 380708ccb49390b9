package app.action

/** Sign-up stopped: the e-mail address is not valid, or the server refused it. InvalidEmailAction is the name the sign-up action creator dispatches it under. */
object EmailVerifiedAction : Action()

typealias InvalidEmailAction = EmailVerifiedAction
