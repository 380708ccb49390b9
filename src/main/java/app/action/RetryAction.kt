package app.action

/** Retry the login. */
object RetryAction : Action()
