/*
 * Suspend-style management of spending categories: list, create, update, delete, reorder, plus
 * icon and color lookups. Writes complete with Unit. Every method except getSpendingCategories
 * declares IOException.
 */
package data.remote;

import java.io.IOException;

import api.ApiRateLimitException;

import jp.cyrinix.code.api.request.purchase.SpendingCategoryReorderRequest;
import jp.cyrinix.code.api.request.purchase.SpendingCategoryRequest;
import jp.cyrinix.code.api.response.purchase.SpendingCategoryIndexColorContents;
import jp.cyrinix.code.api.response.purchase.SpendingCategoryIndexContents;
import jp.cyrinix.code.api.response.purchase.SpendingCategoryIndexIconContents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 支出カテゴリAPIの公開インターフェース。 */
public interface SpendingCategoryApi {
    /**
     * Deletes by long id and completes with Unit.
     */
    Object deleteSpendingCategory(long id, @NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * The new order travels as one SpendingCategoryReorderRequest, not as individual moves.
     */
    Object reorderSpendingCategories(@NotNull SpendingCategoryReorderRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException;

    Object getSpendingCategoryIcons(@NotNull Continuation<? super SpendingCategoryIndexIconContents> continuation) throws IOException;

    /**
     * Only this method also declares ApiRateLimitException, so callers creating categories must
     * handle it in addition to IOException.
     */
    Object createSpendingCategory(@NotNull SpendingCategoryRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiRateLimitException;

    /**
     * Takes the same SpendingCategoryRequest type as creation, plus the target id.
     */
    Object updateSpendingCategory(long id, @NotNull SpendingCategoryRequest request, @NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * Declares no checked exception, unlike its siblings.
     */
    Object getSpendingCategories(@NotNull Continuation<? super SpendingCategoryIndexContents> continuation);

    /**
     * Like the icon lookup, it returns a whole index object rather than a list.
     */
    Object getSpendingCategoryColors(@NotNull Continuation<? super SpendingCategoryIndexColorContents> continuation) throws IOException;
}
