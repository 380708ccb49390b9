package app.action

/** Agreeing to the terms of service has ended, whatever its outcome. */
object AgreeToTermOfServiceFinishAction : Action()
