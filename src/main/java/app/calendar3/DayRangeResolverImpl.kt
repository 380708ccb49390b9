/*
 * Builds a CalendarRangeEQLT for one date. The same year, month and day go through fixYMD for the
 * start and through nextMonthEQLT2 for the end.
 */
package app.calendar3

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.expense.YM
import jp.cyrinix.code.model.fixYMD
import jp.cyrinix.code.model.nextMonthEQLT2

class DayRangeResolverImpl : ExpenseSourceFactory {

    override fun createSource(
        yearMonth: YM,
        day: Int,
    ) = CalendarRangeEQLT(
        start = fixYMD(YMD(yearMonth.year, yearMonth.month, day)),
        end = nextMonthEQLT2(YMD(yearMonth.year, yearMonth.month, day))
    )
}
