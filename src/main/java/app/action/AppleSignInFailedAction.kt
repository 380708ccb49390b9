package app.action

/** Received by the Apple sign-in view model; nothing in the tree dispatches it. */
object AppleSignInFailedAction : Action()
