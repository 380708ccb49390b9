package app.calendar3;

import jp.cyrinix.code.model.YMD;
import jp.cyrinix.code.model.expense.YM;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

/**
 * カレンダーの支出データを取得する機能。
 */
public interface ExpenseSource {
    /**
     * 指定された月と日付の支出を監視する。
     *
     * @param yearMonth 対象の年月
     * @param date 対象の日付
     * @return 支出データの監視フロー
     */
    @NotNull
    Flow<DailyExpensesState> observeExpenses(@NotNull YM yearMonth, @NotNull YMD date);
}
