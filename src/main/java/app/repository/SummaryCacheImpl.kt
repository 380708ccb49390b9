/*
 * Caches up to six SummaryV2 values keyed by a packed date integer, with every access guarded by
 * one lock. When the cache is full, inserting evicts the cached key numerically farthest from the
 * new one.
 */
package app.repository

import java.util.LinkedHashMap
import jp.cyrinix.code.model.summary.SummaryV2
import kotlin.math.abs

class SummaryCacheImpl : SummaryCache {

    private val lock = Any()
    private val summaries = LinkedHashMap<Int, SummaryV2>(6)

    override fun findSummary(year: Int, month: Int, day: Int): SummaryV2? {
        return synchronized(lock) {
            summaries[toKey(year, month, day)]
        }
    }

    override fun putSummary(year: Int, month: Int, day: Int, summary: SummaryV2) {
        synchronized(lock) {
            val key = toKey(year, month, day)
            if (summaries.size == 6) {
                // Evict the entry whose key lies farthest from the new one
                var evictKey = summaries.keys.first()
                // The strict comparison means that among equally distant keys, the first one in
                // insertion order is evicted.
                var maxDistance = 0
                for (item in summaries) {
                    val distance = abs(key - item.key)
                    if (maxDistance < distance) {
                        evictKey = item.key
                        maxDistance = distance
                    }
                }
                summaries.remove(evictKey)
            }
            summaries[key] = summary
        }
    }

    /**
     * Packs the date as year*10000 + month*100 + day, so toKey(5, 12, 31) gives 51231. Day 31 and
     * day 1 of the next month are 70 apart, not 1.
     */
    fun toKey(year: Int, month: Int, day: Int): Int {
        val y = year * 10000
        val m = month * 100
        return y + m + day
    }

    override fun clear() {
        synchronized(lock) { summaries.clear() }
    }

    companion object
}
