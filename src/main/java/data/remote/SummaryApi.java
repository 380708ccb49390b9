/*
 * Suspend-style reads of summaries by date and of incomes over a range, each declaring
 * IOException.
 */
package data.remote;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.api.response.income.IncomeV2ResponseItem;
import jp.cyrinix.code.api.response.summary.SummaryDetailsContents;
import jp.cyrinix.code.api.response.summary.SummaryShowResponseContents;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * まとめAPIの公開インターフェース。
 */
public interface SummaryApi {
    /**
     * The date is split into three int parts, followed by a String query and a long id.
     */
    Object getSummaryDetails(int year, int month, int day, @NotNull String query, long id, @NotNull Continuation<? super SummaryDetailsContents> continuation) throws IOException;

    /**
     * Takes the same year, month and day triple as getSummaryDetails, without the query or id.
     */
    Object getSummary(int year, int month, int day, @NotNull Continuation<? super SummaryShowResponseContents> continuation) throws IOException;

    /**
     * Unlike the other two methods, the range bounds are passed as Strings, so their format is up
     * to the caller. It completes with a list of IncomeV2ResponseItem.
     */
    Object getIncomesBetween(@NotNull String start, @NotNull String end, @NotNull Continuation<? super List<IncomeV2ResponseItem>> continuation) throws IOException;
}
