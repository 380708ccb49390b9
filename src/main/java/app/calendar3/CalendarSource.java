package app.calendar3;

import jp.cyrinix.code.model.calendar.HouseholdCalendar;
import jp.cyrinix.code.model.expense.YM;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

/**
 * カレンダーデータを取得する機能。
 */
public interface CalendarSource {
    /**
     * 指定された年月のカレンダーを監視する。
     *
     * @param date 対象年月
     * @return カレンダーデータの監視フロー
     */
    @NotNull
    Flow<HouseholdCalendar> observeCalendar(@NotNull YM date);
}
