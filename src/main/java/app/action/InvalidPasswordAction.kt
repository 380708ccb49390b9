package app.action

/** Sign-up stopped: the password is not strong enough. */
object InvalidPasswordAction : Action()
