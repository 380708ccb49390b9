/*
 * Checks the calendar's month grid and the mapping of server incomes into calendar records, all in
 * the Tokyo time zone. CalendarGridBuilder lays the month out in weeks of seven cells starting on
 * Sunday. Cells outside the month are null, and each day's expenses are summed. CalendarMapperImpl
 * turns a server income with a date-only string into a record stamped at 9:00 on that day.
 */
package app.calendar2

import analytics.getTokyoTimeZone
import app.mapper.CalendarMapperImpl
import java.util.Calendar
import java.util.Date
import jp.cyrinix.code.api.response.income.IncomeV2CategoryResponseItem
import jp.cyrinix.code.api.response.income.IncomeV2ResponseItem
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.calendar.CalendarExpense
import jp.cyrinix.code.model.calendar.CalendarIncome
import jp.cyrinix.code.model.calendar.HouseholdCalendar
import jp.cyrinix.code.model.purchase.CategoryRef
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CalendarBookTest {
    private val tokyo = getTokyoTimeZone()

    /**
     * clear() zeroes seconds and milliseconds so that dates compare equal; the month is shifted
     * because Calendar counts months from 0.
     */
    private fun at(y: Int, m: Int, d: Int, hour: Int): Date =
        Calendar.getInstance(tokyo).apply { clear(); set(y, m - 1, d, hour, 0) }.time

    private fun expense(id: Long, date: Date, price: Int) =
        CalendarExpense(id, "shop", "", date, price, CategoryRef("default", 1), emptyList(), date)

    @Test
    fun monthGridSumsEachDayInWeeksFromSundayToSaturday() {
        // gteg and lt bound the month half-open, from 1 December up to but not including 1
        // January. The two 3 December expenses fall on the same Tokyo day.
        val december = HouseholdCalendar(
            expenses = listOf(
                expense(1, at(2026, 12, 3, 8), 1200),
                expense(2, at(2026, 12, 3, 23), 300),
                expense(3, at(2026, 12, 31, 12), 980),
            ),
            incomes = listOf(CalendarIncome(9, at(2026, 12, 25, 9), 250000, "", "賞与", at(2026, 12, 25, 9))),
            gteg = YMD(2026, 12, 1),
            lt = YMD(2027, 1, 1),
        )

        // 3 December is passed as today, so only that cell is flagged.
        val rows = CalendarGridBuilder.buildGrid(december, YMD(2026, 12, 3), tokyo).rows

        // 1 December 2026 is a Tuesday: Sunday and Monday blank, five weeks in all.
        assertEquals(5, rows.size)
        assertNull(rows[0].cells[1])
        assertEquals(YMD(2026, 12, 1), rows[0].cells[2]!!.day)
        val third = rows[0].cells[4]!!
        // 1200 + 300 = 1500: the two expenses of the same day are summed.
        assertEquals(1500, third.expense)
        assertTrue(third.today)
        val christmas = rows[3].cells[5]!!
        assertEquals(YMD(2026, 12, 25), christmas.day)
        // Christmas has only an income, so its expense is null rather than 0.
        assertNull(christmas.expense)
        assertFalse(christmas.today)
        // The last week stops after Thursday the 31st and pads Friday and Saturday with null.
        assertEquals(listOf(YMD(2026, 12, 27), YMD(2026, 12, 28), YMD(2026, 12, 29), YMD(2026, 12, 30), YMD(2026, 12, 31), null, null),
            rows[4].cells.map { it?.day })
        assertEquals(980, rows[4].cells[4]!!.expense)
    }

    @Test
    fun serverIncomeIsBookedAtNineOnItsDayAndKeepsItsCategoryName() {
        val income = IncomeV2ResponseItem(5, "2026-12-25", 250000, null, IncomeV2CategoryResponseItem(2, "賞与"), Date(0))
        val record = CalendarMapperImpl.incomeToRecord(income, tokyo)

        // The date string "2026-12-25" becomes 9:00 Tokyo time on that day.
        assertEquals(at(2026, 12, 25, 9), record.earnedAt)
        assertEquals(5, record.serverId)
        assertEquals("賞与", record.categoryName)
        assertEquals("", record.memo)
        // A missing category is named "不明" instead of being left empty.
        assertEquals("不明", CalendarMapperImpl.incomeToRecord(income.copy(category = null), tokyo).categoryName)
    }
}
