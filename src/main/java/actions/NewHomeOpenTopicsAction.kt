package actions

import app.action.Action

/** Home asks to open the topics. */
data object NewHomeOpenTopicsAction : Action()
