/*
 * Maps a chosen spending category to a CategorySelectEffect in a fixed order: the level-3 check
 * first, then forSort, then a plain finish; the continuation is never used, so the result always
 * comes back at once without suspending.
 */
package app.categoryselect2;

import androidx.compose.runtime.internal.StabilityInferred;

import jp.cyrinix.code.model.purchase.SpendingCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

@StabilityInferred(parameters = 0)
public final class CategoryItemFactoryImpl implements CategoryItemFactory {
    @Override
    @Nullable
    public Object createItem(
            @NotNull SpendingCategory spendingCategory,
            boolean needsLv3,
            boolean forSort,
            @NotNull Continuation<? super CategorySelectEffect> continuation) {
        // Both conditions are needed: with needsLv3 false, a category with children still falls
        // through to the sort or finish result.
        if (needsLv3 && !spendingCategory.getChildren().isEmpty()) {
            // 子カテゴリがある場合は下位カテゴリを選択させる
            return new CategorySelectEffect.NeedsSelectLv3Category(spendingCategory);
        }

        // For example, needsLv3 true with no children and forSort true gives ForSortAdjustment.
        if (forSort) {
            return new CategorySelectEffect.ForSortAdjustment(spendingCategory);
        }
        return new CategorySelectEffect.FinishWithCategory(spendingCategory);
    }
}
