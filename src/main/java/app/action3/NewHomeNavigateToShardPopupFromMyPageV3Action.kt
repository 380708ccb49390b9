/*
 * Action pairing a Shard with a ShowFrom.MyPageSource, restricting the origin to that subtype.
 */
package app.action3

import app.action.Action
import jp.cyrinix.code.model.shard.Shard
import app.shard.ShowFrom

data class NewHomeNavigateToShardPopupFromMyPageV3Action(
    val shard: Shard,
    val from: ShowFrom.MyPageSource
) : Action()
