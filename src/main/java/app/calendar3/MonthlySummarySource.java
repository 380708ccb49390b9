package app.calendar3;

import jp.cyrinix.code.model.expense.YM;

import kh.K_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.f;

/**
 * 月間要約データを取得する機能。
 */
public interface MonthlySummarySource {
    /**
     * 指定された月の要約を取得する。
     *
     * @param yearMonth 対象年月
     */
    @Nullable
    Object fetchSummary(@NotNull YM yearMonth, @NotNull f<? super K_2> continuation);
}
