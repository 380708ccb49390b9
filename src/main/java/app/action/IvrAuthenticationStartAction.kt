package app.action

/** An IVR (phone call) authentication request has started: the screen shows its progress. */
typealias IvrAuthenticationStartAction = action.ShowLoadingAction
