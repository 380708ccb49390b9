package actions

import app.action.Action

/** The shard result dialog shows how many charges are left today. */
data class ShardResultDialogDailyRemainingAction(val dailyRemaining: Int) : Action()
