package app.action

/** Sign-up stopped: the password is not strong enough. InvalidPasswordAction is the name the sign-up action creator dispatches it under. */
object PasswordSetAction : Action()

typealias InvalidPasswordAction = PasswordSetAction
