package actions

import app.action.Action

/** Home asks to show the shard guide. */
data object NewHomeShowShardGuideAction : Action()
