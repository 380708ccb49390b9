package app.action

/** Go on to the e-mail login step. */
object LoginStepAction : Action()
