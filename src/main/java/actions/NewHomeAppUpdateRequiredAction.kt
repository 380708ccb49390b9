package actions

import app.action.Action

/** Home found that an app update is required. */
data object NewHomeAppUpdateRequiredAction : Action()
