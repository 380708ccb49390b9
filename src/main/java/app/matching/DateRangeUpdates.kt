package app.matching

import app.repository.HouseholdCalendarRepository
import java.util.Date
import java.util.TimeZone
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The suspend form of DateRangeRepository's default updateDateRange, which its Java form takes
 * with an explicit continuation; implementers call it as a member.
 */
suspend fun DateRangeRepository.updateDateRange(
    householdCalendarRepository: HouseholdCalendarRepository,
    date: Date,
    timeZone: TimeZone,
    endDate: Date?,
) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        DateRangeRepository.Defaults.updateDateRange(this, householdCalendarRepository, date, timeZone, endDate, continuation)
    }
}
