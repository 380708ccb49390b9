package actions

import app.action.Action

/** A deep link asks home to open the past purchase list. */
data object NewHomeNavigateToPurchaseListAction : Action()
