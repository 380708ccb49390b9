package app.action

/** The IVR (phone call) authentication succeeded: the screen confirms the call to come. */
typealias IvrAuthenticationSuccessAction = action.ConfirmAction
