/*
 * Handles a tap on a category: a category with children toggles its id in a copy of the
 * collapsed-ID list, while one without children yields a sort-adjust or finish action. The
 * continuation is never used, so the result always returns at once.
 */
package app.categoryselect2;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.ArrayList;
import java.util.List;

import jp.cyrinix.code.model.purchase.SpendingCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

@StabilityInferred(parameters = 0)
public final class CategorySelectionHandlerImpl implements CategorySelectionHandler {
    @Override
    @Nullable
    public Object toggleCategory(
            @NotNull SpendingCategory category,
            @NotNull List<Long> currentClosedCategoryIds,
            boolean forSort,
            @NotNull Continuation<? super CategorySelectAction> continuation) {
        if (!category.getChildren().isEmpty()) { // 子カテゴリがある場合は折り畳み状態を切り替える
            // Copies the caller's list so the input is left as it was; only the copy goes into the
            // returned action.
            ArrayList<Long> closedCategoryIdList = new ArrayList<>(currentClosedCategoryIds);
            long categoryId = category.getId();
            if (closedCategoryIdList.contains(categoryId)) {
                // Long.valueOf selects remove(Object) rather than remove(int index), which would
                // treat the id as a position. Example: closed [3, 7] with id 7 gives [3]; with id
                // 5 it gives [3, 7, 5].
                closedCategoryIdList.remove(Long.valueOf(categoryId));
            } else {
                closedCategoryIdList.add(categoryId);
            }
            return new CategorySelectAction.UpdateClosedCategoryIds(closedCategoryIdList);
        }
        // Only categories without children reach this point, so forSort never applies to a parent.
        if (forSort) {
            return new CategorySelectAction.ForSortAdjustment(category);
        }
        return new CategorySelectAction.FinishWithCategory(category);
    }
}
