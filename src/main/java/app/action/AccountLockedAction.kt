package app.action

/** Login refused: the account is locked (HTTP 423). */
object AccountLockedAction : Action()
