package app.action

/** The server recorded the agreement to the terms of service. */
object AgreeToTermOfServiceSuccessAction : Action()
