/*
 * Tears down one purchase's follow-up data: its review and schedule entry are removed, the
 * calendar date range is recomputed from the last sync date, and settings are reset. Steps run
 * strictly in sequence, so an exception leaves the later steps undone.
 */
package app.domain

import app.matching.DateRangeRepository
import app.matching.updateDateRange
import app.repository.HouseholdCalendarRepository
import app.repository.PrideMexRepository
import app.repository.PurchaseRepository
import app.repository.ScheduleRepository
import app.repository.SettingsRepository
import app.repository.SyncRepository
import java.io.IOException
import java.util.TimeZone

class PurchaseDeleteUseCaseImpl(
    private val purchaseRepository: PurchaseRepository,
    private val expenseRepository: SyncRepository,
    private val newHomeFetchRepository: SettingsRepository,
    private val gartaNiaRepository: ScheduleRepository,
    private val calendarRepository: HouseholdCalendarRepository,
    private val prideMexV2Repository: PrideMexRepository,
    private val timeZone: TimeZone,
) : ItemLoader, DateRangeRepository {
    @Throws(IOException::class)
    override suspend fun loadItems() {
        val purchase = purchaseRepository.get()
        // Loading sync data first lets the later getLastSyncDate call read a date after any needed
        // load.
        expenseRepository.loadIfNeeded()
        prideMexV2Repository.deleteReview(purchase.id)
        gartaNiaRepository.removeSchedule(purchase.purchasedAt, purchase.price)
        val date = expenseRepository.getLastSyncDate()
        updateDateRange(calendarRepository, date, timeZone, null)
        newHomeFetchRepository.resetSettings()
    }
}
