package app.action

/** The login failed while syncing. */
object SyncErrorAction : Action()
