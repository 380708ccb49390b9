package actions

import app.action.Action

/** Home found that an app update is suggested. */
data object NewHomeAppUpdateSuggestedAction : Action()
