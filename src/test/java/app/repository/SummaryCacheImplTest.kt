/*
 * Checks SummaryCacheImpl's eviction. With months 1 to 6 of 2024 cached, adding month 12 drops
 * month 1, which is 11 months from 12, while month 2, 10 months away, and the new month stay.
 */
package app.repository

import jp.cyrinix.code.model.summary.SummaryV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SummaryCacheImplTest {
    private fun summary(month: Int) = SummaryV2(2024, month, 1, 0, 0, emptyList(), emptyList(), null)

    @Test
    fun seventhMonthEvictsTheMonthFarthestFromIt() {
        val cache = SummaryCacheImpl()
        (1..6).forEach { cache.putSummary(2024, it, 1, summary(it)) }
        cache.putSummary(2024, 12, 1, summary(12))

        assertNull(cache.findSummary(2024, 1, 1))
        assertEquals(summary(2), cache.findSummary(2024, 2, 1))
        assertEquals(summary(12), cache.findSummary(2024, 12, 1))
    }
}
