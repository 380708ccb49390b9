/*
 * Copies shard state between the domain Shard and its LocalShard database entity, renaming fields
 * on the way: count is currentCharge, acquirable is consumable and consumeCoin is consumePoint.
 */
package app.mapper

import app.db.entity.LocalShard
import jp.cyrinix.code.model.shard.Shard

object ShardMapper {
    fun toLocalShard(shard: Shard): LocalShard {
        // Arguments are positional, so their order must follow the LocalShard constructor; the
        // leading 0 fills its first parameter and the rest run count, acquirable, dailyLimit,
        // dailyRemaining, consumeCoin, then min and max charge.
        return LocalShard(
                0,
                shard.count,
                shard.acquirable,
                shard.dailyLimit,
                shard.dailyRemaining,
                shard.consumeCoin,
                shard.minChargeValue,
                shard.maxChargeValue
        )
    }

    fun toShard(localShard: LocalShard): Shard {
        return Shard(
                count = localShard.currentCharge,
                acquirable = localShard.consumable,
                consumeCoin = localShard.consumePoint,
                dailyLimit = localShard.dailyLimit,
                dailyRemaining = localShard.dailyRemaining,
                minChargeValue = localShard.minChargeValue,
                maxChargeValue = localShard.maxChargeValue
        )
    }
}
