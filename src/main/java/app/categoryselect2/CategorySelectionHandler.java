/*
 * Declares one suspending operation that turns a tapped category and the current collapsed-ID list
 * into a CategorySelectAction; the trailing Continuation and nullable Object return follow the
 * Kotlin coroutine convention, so Kotlin callers see it as a suspend function.
 */
package app.categoryselect2;

import java.util.List;

import jp.cyrinix.code.model.purchase.SpendingCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface CategorySelectionHandler {
    /**
     * 子カテゴリを持つカテゴリは折り畳み状態を切り替え、それ以外は選択結果を返す。
     *
     * @param category カテゴリ
     * @param currentClosedCategoryIds 折り畳まれているカテゴリのIDリスト
     * @param forSort true の場合は ForSortAdjustment を返す
     */
    @Nullable
    Object toggleCategory(
            @NotNull SpendingCategory category,
            @NotNull List<Long> currentClosedCategoryIds,
            boolean forSort,
            @NotNull Continuation<? super CategorySelectAction> continuation);
}
