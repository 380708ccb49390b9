package app.action3

import app.action.Action

/** p05g: home asks to open the reward-ad dialog (EvsaBexActionCreator.openRewardAd). */
data object OpenRewardAdAction : Action()
