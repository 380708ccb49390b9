/*
 * Keeps household calendar data in a local store and rebuilds calendar models from it. fetchMonth
 * and fetchRange pull a month from the remote CalendarService, map it with CalendarMapperImpl and
 * save it with a fetch timestamp. observeCalendar and observeCalendarFor turn what the local store
 * yields into HouseholdCalendar flows. Reads and writes share the start day from PreferenceStore,
 * which sets both the month's period bounds and the billing month a day belongs to.
 */
package app.repository

import analytics.CurrentTimeGetter
import app.data.local.DailyTotalStore
import app.data.local.ProductStore
import app.mapper.CalendarMapperImpl
import app.preference.PreferenceStore
import data.remote.CalendarService
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.expense.YM
import jp.cyrinix.code.model.calendar.CalendarExpense
import jp.cyrinix.code.model.calendar.CalendarIncome
import jp.cyrinix.code.model.calendar.HouseholdCalendar
import jp.cyrinix.code.model.purchase.CategoryRef
import jp.cyrinix.code.model.fixYMD
import jp.cyrinix.code.model.nextMonthLT2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * The injected timeZone is used only when mapping a server response; toBillingMonth uses UTC for
 * its own day count.
 */
class CalendarRepositoryImpl(
    private val remoteDataStore: CalendarService,
    private val localDataStore: DailyTotalStore,
    private val spendingCategoryLocalDataStore: ProductStore,
    private val pref: PreferenceStore,
    private val currentTimeGetter: CurrentTimeGetter,
    private val timeZone: TimeZone,
) : HouseholdCalendarRepository {

  override suspend fun clearCalendar() {
    localDataStore.clearTotals()
  }

  override fun observeCalendarFor(
      year: Int,
      month: Int,
      date: YMD
  ): Flow<HouseholdCalendar?> {
    // The product list value is ignored, so it only makes the flow emit again when that list
    // changes. The result covers one day, from date up to date.next().
    return combine(
      localDataStore.observeTotals(year, month, date),
      spendingCategoryLocalDataStore.observeProductList(),
    ) { localCalendar, _ ->
      localCalendar?.let {
        HouseholdCalendar(
            expenses =
                it.expenses.map { expenseData ->
                  CalendarExpense(
                      expenseId = expenseData.expenseId,
                      shopName = expenseData.shopName,
                      comment = expenseData.comment,
                      purchasedAt = expenseData.purchasedAt,
                      price = expenseData.price,
                      categoryRef = CategoryRef(expenseData.categoryKind, expenseData.categoryId),
                      categoryAncestors = emptyList(),
                      createdAt = expenseData.createdAt,
                  )
                },
            incomes =
                it.incomes.map { incomeData ->
                  CalendarIncome(
                      id = incomeData.serverId,
                      earnedAt = incomeData.earnedAt,
                      price = incomeData.price,
                      memo = incomeData.memo,
                      categoryName = incomeData.categoryName,
                      createdAt = incomeData.createdAt,
                  )
                },
            gteg = date,
            lt = date.next(),
        )
      }
    }
  }

  /**
   * The calendar's bounds come from the start day, not from the stored data: gteg is fixYMD of the
   * year, month and start day, and lt is nextMonthLT2 of the same.
   */
  override fun observeCalendar(year: Int, month: Int): Flow<HouseholdCalendar?> {
    val currentTimeMillis = currentTimeGetter.get()
    // Six hours is 21,600,000 ms. clearDate is computed once, when this method is called, not each
    // time the flow is collected.
    val clearDate = Date(currentTimeMillis - 6 * 60 * 60 * 1000L)
    val totalFlow = localDataStore.observeTotal(year, month, clearDate)
    return flow {
      totalFlow.collect {
        if (it != null) {
          // The start day is read on each emission, so a changed preference shows up in the next
          // emitted calendar.
          val startDay = pref.getStartDay()
          val householdCalendar =
              HouseholdCalendar(
                  expenses =
                      it.expenses.map { expenseData ->
                        CalendarExpense(
                            expenseId = expenseData.expenseId,
                            shopName = expenseData.shopName,
                            comment = expenseData.comment,
                            purchasedAt = expenseData.purchasedAt,
                            price = expenseData.price,
                            categoryRef =
                                CategoryRef(expenseData.categoryKind, expenseData.categoryId),
                            categoryAncestors = emptyList(),
                            createdAt = expenseData.createdAt,
                        )
                      },
                  incomes =
                      it.incomes.map { incomeData ->
                        CalendarIncome(
                            id = incomeData.serverId,
                            earnedAt = incomeData.earnedAt,
                            price = incomeData.price,
                            memo = incomeData.memo,
                            categoryName = incomeData.categoryName,
                            createdAt = incomeData.createdAt,
                        )
                      },
                  gteg = fixYMD(YMD(year, month, startDay)),
                  lt = nextMonthLT2(YMD(year, month, startDay)),
              )
          emit(householdCalendar)
        } else {
          // The store had no total for this month, so null is passed on instead of an empty
          // calendar.
          emit(null as HouseholdCalendar?)
        }
      }
    }
  }

  /**
   * At most two months are fetched: the billing month of start and, if different, that of end.
   * With a null end, only start's month is fetched.
   */
  override suspend fun fetchRange(start: YMD, end: YMD?) {
    val startYM = toBillingMonth(start)
    val endYM = end?.let { toBillingMonth(it) } ?: startYM

    fetchMonth(startYM.year, startYM.month)

    if (startYM != endYM) {
      fetchMonth(endYM.year, endYM.month)
    }
  }

  /**
   * The same start day goes to the server request and to saveTotal, so stored data matches the
   * period that was requested.
   */
  override suspend fun fetchMonth(year: Int, month: Int) {
    val day = pref.getStartDay()
    val serverCalendarResponse = remoteDataStore.fetchCalendar(year, month, day)
    val localCalendar =
        CalendarMapperImpl.toCalendarData(
            serverCalendarResponse,
            timeZone,
        )
    val currentTimeMillis = currentTimeGetter.get()
    // The fetch time is read from currentTimeGetter, the same clock observeCalendar uses.
    val fetchAt = Date(currentTimeMillis)
    localDataStore.saveTotal(year, month, day, fetchAt, localCalendar)
  }

  // Month whose period, starting on the configured day (capped at the month's length), contains ymd.
  private fun toBillingMonth(ymd: YMD): YM {
    val extendDay = pref.getStartDay()
    val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    // Clearing to the epoch sets the day to 1 before the month is set. A leftover day such as 31
    // would otherwise roll a February into March and give the wrong maximum.
    calendar.timeInMillis = 0L
    calendar.set(Calendar.YEAR, ymd.year)
    // YMD months start at 1, while Calendar.MONTH starts at 0.
    calendar.set(Calendar.MONTH, ymd.month - 1)

    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    val adjustedExtendDay = minOf(extendDay, maxDay)
    // Example: start day 31 in a 28-day February gives adjustedExtendDay 28. Day 28 stays in
    // February, and day 27 belongs to January.
    return if (ymd.day >= adjustedExtendDay) {
      YM(ymd.year, ymd.month)
    } else {
      YM(ymd.year, ymd.month).previousMonth()
    }
  }

  companion object
}
