package app.action

/** The IVR authentication screen was dismissed. */
object IvrDismissAction : Action()
