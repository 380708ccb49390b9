/*
 * Wraps a Shard in an Action, with equality taken from the shard.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.shard.Shard

data class NewHomeShowShardAction(val shard: Shard) : Action()
