/*
 * Carries a ChargeShardResult as an Action that compares by value.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.shard.ChargeShardResult

data class NewHomeChargeShardResultAction(val result: ChargeShardResult) : Action()
