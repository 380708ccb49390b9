package app.action

/** Received by the Google sign-in view model; nothing in the tree dispatches it. */
object GoogleSignInCancelAction : Action()
