/*
 * Caches a calendar month and its expense and income entries in a Room database and exposes them
 * as flows. Each observe method listens to a month row for a year and month, and on every emission
 * either passes null through or queries both entry kinds over a range from the range provider.
 * saveTotal writes the month row and its entries inside one transaction, so they commit together.
 * All reads and writes go through one DAO.
 */
package app.data.local

import analytics.CalendarRangeProvider
import androidx.room.withTransaction
import app.db.entity.LocalCalendarMonth
import jp.cyrinix.code.data.local.database.CODEDatabase
import jp.cyrinix.code.model.YMD
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date

class CalendarLocalDataStoreImpl(
    private val database: CODEDatabase,
    private val calendarRangeHelper: CalendarRangeProvider,
) : DailyTotalStore {

    private val calendarDao = database.receiptImageDao()

    override fun observeTotal(
        year: Int,
        month: Int,
        validCreated: Date,
    ): Flow<LocalCalendar?> = calendarDao.observeRange(year, month, validCreated)
        .map {
            // A missing month row means nothing is cached, so no range queries run.
            if (it == null) return@map null

            // The stored row's startDay sets the boundaries, so reads use the same month range
            // that saveTotal used when writing.
            val monthRange = calendarRangeHelper
                .getLocalMonthRange(year, month, it.startDay)
            val monthStart = monthRange.gteq
            val monthEnd = monthRange.lt

            val expenses = calendarDao.getBatchesBetween(monthStart, monthEnd)

            val incomes = calendarDao.getRecordsBetween(monthStart, monthEnd)

            LocalCalendar(expenses, incomes)
        }

    override fun observeTotals(
        year: Int,
        month: Int,
        day: YMD,
    ): Flow<LocalCalendar?> = calendarDao.observeRetry(year, month)
        .map {
            // Only the presence of the month row gates the day query; none of its fields are read.
            if (it == null) return@map null
            val dayRange = calendarRangeHelper.getLocalDayRange(day)
            val dayStart = dayRange.gteq
            val dayEnd = dayRange.lt

            val expenses = calendarDao.getBatchesBetween(dayStart, dayEnd)

            val incomes = calendarDao.getRecordsBetween(dayStart, dayEnd)

            LocalCalendar(expenses, incomes)
        }

    override suspend fun clearTotals() {
        database.withTransaction {
            calendarDao.purge()
            calendarDao.count()
            calendarDao.getAllRecords()
        }
    }

    // Replaces the stored month and all of its entries in one transaction.
    override suspend fun saveTotal(
        year: Int,
        month: Int,
        startDay: Int,
        created: Date,
        snapshot: LocalCalendar,
    ) {
        // The caller's startDay also goes into the new month row below, keeping later observeTotal
        // reads on this range.
        val localRange = calendarRangeHelper
            .getLocalMonthRange(year, month, startDay)
        val monthStart = localRange.gteq
        val monthEnd = localRange.lt

        database.withTransaction {
            calendarDao.markRetry(year, month)

            calendarDao.removeBetween(monthStart, monthEnd)

            calendarDao.deleteBetween(monthStart, monthEnd)

            calendarDao.insertItem(
                LocalCalendarMonth(0, year, month, startDay, created),
            )

            // The entries go in after both range deletes.
            snapshot.expenses.forEach {
                calendarDao.insertBatch(it)
            }

            snapshot.incomes.forEach {
                calendarDao.insertRecord(it)
            }
        }
    }
}
