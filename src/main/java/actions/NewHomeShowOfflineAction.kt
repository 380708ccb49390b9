package actions

import app.action.Action

/** Home is offline. */
data object NewHomeShowOfflineAction : Action()
