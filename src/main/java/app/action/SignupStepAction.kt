package app.action

/** Go on to the sign-up step. */
object SignupStepAction : Action()
