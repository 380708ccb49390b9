package app.calendar3;

import jp.cyrinix.code.model.calendar.HouseholdCalendar;
import jp.cyrinix.code.model.expense.YM;

import org.jetbrains.annotations.NotNull;

import Mh.h_2;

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
    h_2<HouseholdCalendar> observeCalendar(@NotNull YM date);
}
