package app.action3

import app.action.Action

/** Home asks to open the reward-ad dialog (EvsaBexActionCreator.openRewardAd). */
data object OpenRewardAdAction : Action()
