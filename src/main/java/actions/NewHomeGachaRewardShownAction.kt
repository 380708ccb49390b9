package actions

import app.action.Action

/** A gacha deep link found a reward to show. */
data object NewHomeGachaRewardShownAction : Action()
