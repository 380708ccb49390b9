package app.action

/** An IVR (phone call) authentication request has started. */
object IvrAuthenticationStartAction : Action()
