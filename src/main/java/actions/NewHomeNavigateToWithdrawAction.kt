package actions

import app.action.Action

/** A deep link asks home to open the withdraw screen. */
data object NewHomeNavigateToWithdrawAction : Action()
