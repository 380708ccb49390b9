package actions

import app.action.Action

/** A deep link asks home to open the point history. */
data object NewHomeNavigateToPointHistoryAction : Action()
