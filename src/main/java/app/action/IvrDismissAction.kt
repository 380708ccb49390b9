package app.action

/** The IVR confirmation was dismissed: the screen returns the number. */
typealias IvrDismissAction = action.SubmitAction
