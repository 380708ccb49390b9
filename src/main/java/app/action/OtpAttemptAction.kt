package app.action

/** Received by OtpVerificationViewModel; nothing in the tree dispatches it. */
object OtpAttemptAction : Action()
