/*
 * Action payload holding one Shard; as a data class, equality compares that shard.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.shard.Shard

data class HomeAdNavigateToShardWatchAdDialogWithDeepLinkAction(
    val shard: Shard
) : Action()
