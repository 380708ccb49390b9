/*
 * Immutable holder for the single Shard snapshot returned on a shard click.
 */
package app.usecase

import jp.cyrinix.code.model.shard.Shard

data class HandlePointOnClickShardUseCaseResult(
    val shard: Shard,
)
