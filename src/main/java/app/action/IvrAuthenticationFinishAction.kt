package app.action

/** An IVR (phone call) authentication request has ended, whatever its outcome. */
typealias IvrAuthenticationFinishAction = action.HideLoadingAction
