/*
 * Matches only when level is at least 10, the guide is unconfirmed, its count is below 7, and the
 * current time is at least 12 hours (43,200,000 ms) after showDate.
 */
package actioncreator.home

import analytics.CurrentTimeGetter
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.model.shard.ShardGuide

class ShardGuideChecker(
    private val currentTimeGetter: CurrentTimeGetter
) : ShardPredicate {
    override fun matches(level: Int, shardGuide: ShardGuide): Boolean {
        return level >= 10 && !shardGuide.confirmed && shardGuide.count < 7 &&
            currentTimeGetter.get() >= shardGuide.showDate.time + TimeUnit.MINUTES.toMillis(TimeUnit.HOURS.toMinutes(12))
    }
}
