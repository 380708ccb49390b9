/*
 * Formats a day as a zero-padded year-month-day string, passes it with the exchange id to
 * renameGroup, then calls refreshBadgeCounts.
 */
package app.data.api

import app.repository.BadgeCountRepository
import app.repository.GroupRepository
import jp.cyrinix.code.model.YMD
import java.util.Locale

class PointExchangeWaonV2ExchangeUseCaseImpl(
    private val pointExchangeRepository: GroupRepository,
    private val pointRepository: BadgeCountRepository
) : DayDataSource {
    override suspend fun fetchDay(exchangeId: Int, date: YMD) {
        // Month and day are padded to two digits, so month 3 becomes "03"; Locale.ROOT keeps ASCII
        // digits whatever the device locale is.
        val formattedDate = "${date.year}-${"%02d".format(Locale.ROOT, date.month)}-${"%02d".format(Locale.ROOT, date.day)}"
        pointExchangeRepository.renameGroup(exchangeId, formattedDate)
        // This runs only after renameGroup returns; if renameGroup throws, it is skipped.
        pointRepository.refreshBadgeCounts()
    }
}
