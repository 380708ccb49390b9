package app.categoryselect2;

import jp.cyrinix.code.model.purchase.SpendingCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * Callers get the result as a nullable Object and must cast it to CategorySelectEffect to use it.
 */
public interface CategoryItemFactory {
    // SpendingCategory から選択結果を作成する
    // needsLv3 が true かつ子カテゴリがある場合は NeedsSelectLv3Category を返す
    // それ以外で forSort が true の場合は ForSortAdjustment、false の場合は FinishWithCategory を返す
    @Nullable
    Object createItem(
            @NotNull SpendingCategory spendingCategory,
            boolean needsLv3,
            boolean forSort,
            @NotNull Continuation<? super CategorySelectEffect> continuation);
}
