package actions

import app.action.Action

/** A deep link asks home to open the chain-store quest list. */
data object NewHomeNavigateToQuestRecommendChainListAction : Action()
