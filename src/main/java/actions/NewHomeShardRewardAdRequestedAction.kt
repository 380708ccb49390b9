package actions

import app.action.Action

/** The shard watch-ad dialog was requested. */
data object NewHomeShardRewardAdRequestedAction : Action()
