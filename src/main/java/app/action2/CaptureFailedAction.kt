package app.action2

import app.action.Action

/** Sent when a captured still could not be encoded or saved. */
object CaptureFailedAction : Action()
