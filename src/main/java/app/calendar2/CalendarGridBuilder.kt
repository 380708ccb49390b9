/*
 * Builds a Monday-first month grid: expenses and incomes are summed per local day, then each day
 * from calendar.gteg up to but excluding calendar.lt fills one cell in rows of seven, with null
 * cells padding the first and last weeks.
 */
package app.calendar2

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.fromDate
import jp.cyrinix.code.model.calendar.HouseholdCalendar
import java.util.TimeZone

internal object CalendarGridBuilder {

    /**
     * The cell matching today is flagged by equality with the cursor; days without transactions
     * get null amounts and strings.
     */
    fun buildGrid(
        calendar: HouseholdCalendar,
        today: YMD,
        timeZone: TimeZone,
    ): CalendarRowList {
        // Group by day
        val expensesByDay = calendar.expenses
            .groupBy { fromDate(it.purchasedAt, timeZone) }
            .mapValues { (_, txs) -> txs.sumOf { it.price } }

        val incomesByDay = calendar.incomes
            .groupBy { fromDate(it.earnedAt, timeZone) }
            .mapValues { (_, txs) -> txs.sumOf { it.price } }

        // 表示すべき月のYMD範囲（最初の日から最後の日まで）
        val startDay = calendar.gteg
        // The end is exclusive, so the loop stops before lt and lt itself never gets a cell.
        val endDay = calendar.lt

        val rows = mutableListOf<CalendarRow>()
        // For example, a range starting on Wednesday (dayOfWeek 3) gets two leading nulls, so its
        // first day lands in the third column.
        var currentRowCells = mutableListOf<CalendarCell?>()

        // 最初の行の開始日の曜日に合わせて空セルを追加
        // startDay.dayOfWeek は1=月(Mon) ... 7=日(Sun)
        repeat(startDay.dayOfWeek - 1) {
            currentRowCells.add(null) // 空の日
        }

        var cursor = startDay
        while (cursor < endDay) {
            // Sums are formatted with grouping separators, so 12345 becomes 12,345 under an
            // English default locale; expense also keeps the raw sum.
            val expense = expensesByDay[cursor]?.let { "%,d".format(it) }
            val income = incomesByDay[cursor]?.let { "%,d".format(it) }
            val amount = expensesByDay[cursor]

            currentRowCells.add(
                CalendarCell(
                    day = cursor,
                    incomeString = income,
                    expense = amount,
                    expenseString = expense,
                    today = today == cursor,
                )
            )

            // 一週間（日曜日）の終わりに達したら、新しい行を開始
            // DayOfWeek=7 が日曜日
            if (cursor.dayOfWeek == 7) {
                rows.add(CalendarRow(currentRowCells))
                currentRowCells = mutableListOf()
            }

            cursor = cursor.next()
        }

        // 最後の行の日付範囲を埋めるために空セルを追加
        while (currentRowCells.size in (1..6)) {
            // If the range ended on a Sunday, the row is empty here, so no padding is added and no
            // extra row follows.
            currentRowCells.add(null)
        }

        // 最後の部分的な週もリストに追加
        if (currentRowCells.size >= 1) {
            rows.add(CalendarRow(currentRowCells))
        }

        return CalendarRowList(rows)
    }
}
