/*
 * A synchronous cache of SummaryV2 keyed by year, month and an int kind; findSummary may return
 * null, and clear takes no key.
 */
package app.repository;

import jp.cyrinix.code.model.summary.SummaryV2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SummaryCache {
    void clear();

    @Nullable
    SummaryV2 findSummary(int year, int month, int kind);

    void putSummary(int year, int month, int kind, @NotNull SummaryV2 summary);
}
