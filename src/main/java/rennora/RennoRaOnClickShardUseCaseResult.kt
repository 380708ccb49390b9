/*
 * Carries the Shard that RennoRaOnClickShardUseCaseImpl read from the repository.
 */
package rennora

import jp.cyrinix.code.model.shard.Shard

data class RennoRaOnClickShardUseCaseResult(
    val shard: Shard
)
