package app.action

/** Agreeing to the terms of service has started. */
object AgreeToTermOfServiceStartAction : Action()
