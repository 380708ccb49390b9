/*
 * Loads the summary for the period that contains date, using the start day from preferences as the
 * day each period turns over.
 */
package usecase.graph

import org.threeten.bp.LocalDate
import analytics.CurrentTimeGetter
import app.preference.PreferenceStore
import app.repository.SummaryRepository
import jp.cyrinix.code.model.expense.YM
import java.util.Calendar
import kotlin.math.min

class GraphLoadUseCaseImpl(
    private val summaryRepository: SummaryRepository,
    private val currentTimeGetter: CurrentTimeGetter,
    private val pref: PreferenceStore,
) : GraphLoadUseCase {
    override suspend fun execute(date: LocalDate): GraphLoadUseCaseResult {
        val turnOver = pref.getStartDay()

        val nowCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = currentTimeGetter.get()

        // ym starts as the month of date. Only a date in the current month can move back a month
        // (Calendar.MONTH is zero-based, hence the +1); dates in other months keep their own
        // month.
        var ym = YM(date.year, date.monthValue)

        // 当月で締め日より前の日付であれば前月を対象とする
        if (nowCalendar[Calendar.YEAR] == date.year && nowCalendar[Calendar.MONTH] + 1 == date.monthValue) {
            // The start day is capped at the month's last day, so 31 in a 30-day month becomes 30.
            // With start day 25, a date on the 10th gives 10 < 25 and loads the previous month,
            // while the 25th keeps the current month.
            if (date.dayOfMonth < min(nowCalendar.getActualMaximum(Calendar.DATE), turnOver)) {
                ym = ym.previousMonth()
            }
        }
        val year = ym.year
        val month = ym.month

        // サマリの読み込み
        val summary = summaryRepository.fetchSummary(year, month)

        return GraphLoadUseCaseResult(summary = summary)
    }
}
