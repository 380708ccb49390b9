/*
 * Action holding one Shard; same shape as the Home-prefixed action but a distinct, never-equal
 * type.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.shard.Shard

data class NewHomeNavigateToShardWatchAdDialogWithDeepLinkAction(
    val shard: Shard
) : Action()
