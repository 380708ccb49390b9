package actions

import app.action.Action

/** The shard result dialog's gauge grows by newlyIncreaseAmount; remainAmount is what did not fit. */
data class IncreaseShardResultDialogGaugeAction(
    val currentGauge: Int,
    val newlyIncreaseAmount: Int,
    val remainAmount: Int,
) : Action()
