/*
 * Suspend-style calls covering categories plus create, read, update and delete of single entries
 * addressed by a long id. Writes complete with Unit, and every method declares IOException.
 */
package data.remote;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.api.response.income.IncomeV2CategoryResponseItem;
import jp.cyrinix.code.api.response.income.IncomeV2Request;
import jp.cyrinix.code.api.response.income.IncomeV2ResponseItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 収入APIの公開インターフェース。 */
public interface IncomeApi {
    /**
     * Completes with the whole category list in one call and takes no paging arguments.
     */
    Object getIncomeCategories(
            @NotNull Continuation<? super List<IncomeV2CategoryResponseItem>> continuation)
            throws IOException;

    Object deleteIncome(long id,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;

    /**
     * Reads one entry by id and completes with IncomeV2ResponseItem, the same type that
     * SummaryApi.getIncomesBetween lists.
     */
    Object getIncome2(long id,
            @NotNull Continuation<? super IncomeV2ResponseItem> continuation)
            throws IOException;

    /**
     * Needs both the target id and a full IncomeV2Request. Completion with Unit returns no updated
     * copy, so callers must fetch again to see the result.
     */
    Object updateIncome(long id, @NotNull IncomeV2Request request,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;

    /**
     * Takes the same IncomeV2Request type as updateIncome, but without an id.
     */
    Object createIncome(@NotNull IncomeV2Request request,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException;
}
