package app.action

/** The IVR (phone call) authentication succeeded. */
object IvrAuthenticationSuccessAction : Action()
