package app.action

/** Go on to the Apple sign-in step. */
object AppleStepAction : Action()
