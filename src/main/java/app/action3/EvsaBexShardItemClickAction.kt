/*
 * Wraps a Shard in an Action that compares by value.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.shard.Shard

data class EvsaBexShardItemClickAction(val shard: Shard) : Action()
