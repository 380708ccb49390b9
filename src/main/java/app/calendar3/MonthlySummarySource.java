package app.calendar3;

import jp.cyrinix.code.model.expense.YM;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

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
    Object fetchSummary(@NotNull YM yearMonth, @NotNull Continuation<? super Unit> continuation);
}
