/*
 * Monthly summaries by year and month through suspend calls, plus a synchronous clear.
 */
package app.repository;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import jp.cyrinix.code.model.summary.SummaryPurchase;
import jp.cyrinix.code.model.summary.SummaryV2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SummaryRepository {
    Object fetchSummary(int year, int month, @NotNull Continuation<? super SummaryV2> continuation) throws IOException, ParseException;

    /**
     * Here kind is a String, unlike SummaryCache, where it is an int; the call yields a List of
     * SummaryPurchase and may throw IOException.
     */
    Object fetchSummaryPurchases(int year, int month, @NotNull String kind, long id, @NotNull Continuation<? super List<SummaryPurchase>> continuation) throws IOException;

    void clear();
}
