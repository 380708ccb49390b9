/*
 * Builds monthly summaries and caches each one in dataHolder, keyed by year, month and the closing
 * day from preferences. On a cache miss it fetches the summary, works out the month's date range
 * for that closing day and formats both ends as yyyy-MM-dd. It then fetches the incomes in that
 * range and maps both results into a SummaryV2. Purchase details are always fetched remotely and
 * never cached, and clear empties the summary cache.
 */
package app.repository

import analytics.CalendarRangeProvider
import app.mapper.SummaryMapper
import app.preference.PreferenceStore
import data.remote.SummaryApi
import java.util.Locale
import jp.cyrinix.code.model.summary.SummaryItem
import jp.cyrinix.code.model.summary.SummaryPurchase
import jp.cyrinix.code.model.summary.SummaryV2

class SummaryRepositoryImpl(
    private val remoteDataStore: SummaryApi,
    private val mapper: SummaryMapper,
    private val dataHolder: SummaryCache,
    private val pref: PreferenceStore,
    private val calendarRangeHelper: CalendarRangeProvider,
) : SummaryRepository {

    override suspend fun fetchSummary(year: Int, month: Int): SummaryV2 {
        val closingDay = pref.getStartDay()
        // Summaries are cached per year, month and closing day.
        val cachedSummary = dataHolder.findSummary(year, month, closingDay)
        if (cachedSummary != null) {
            return cachedSummary
        }

        val remoteSummary = remoteDataStore.getSummary(year, month, closingDay)
        // The range depends on the same closingDay used in the cache key, so a changed start day
        // never returns a summary built for another range.
        val (monthStart, monthEnd) = calendarRangeHelper.getMonthRange(year, month, closingDay)
        val (startYear, startMonth, startDay) = monthStart
        val start =
            String.format(
                Locale.US,
                "%04d-%02d-%02d",
                startYear,
                startMonth,
                startDay,
            )
        val (endYear, endMonth, endDay) = monthEnd
        val end =
            String.format(
                Locale.US,
                "%04d-%02d-%02d",
                endYear,
                endMonth,
                endDay,
            )
        val incomeEntries = remoteDataStore.getIncomesBetween(start, end)

        val summary = mapper.toSummary(remoteSummary, incomeEntries)
        // The summary is stored only after both remote calls succeed, so a failure leaves no cache
        // entry.
        dataHolder.putSummary(year, month, closingDay, summary)
        return summary
    }

    override suspend fun fetchSummaryPurchases(
        year: Int,
        month: Int,
        key: String,
        id: Long,
    ): List<SummaryPurchase> {
        val closingDay = pref.getStartDay()
        val response = remoteDataStore.getSummaryDetails(year, month, closingDay, key, id)
        // A missing price becomes 0 and a missing channel gets a fixed label. Non-item lines get
        // an empty name and are appended after the items.
        return response.purchases.map { purchase ->
            SummaryPurchase(
                purchase.expenseId,
                purchase.price ?: 0,
                org.threeten.bp.LocalDate.parse(purchase.purchasedOn),
                purchase.shop?.name,
                purchase.channelName ?: ("その他"),
                purchase.items.map { x ->
                    SummaryItem(
                        x.enrolledPrice,
                        x.commodity.name,
                    )
                } + purchase.nonItems.map { x -> SummaryItem(x.enrolledPrice, "") },
                purchase.comment.orEmpty(),
            )
        }
    }

    override fun clear() {
        dataHolder.clear()
    }
}
