package app.action

/** Received by NewSignUpViewModel; nothing in the tree dispatches it. */
object PasswordSetAction : Action()
