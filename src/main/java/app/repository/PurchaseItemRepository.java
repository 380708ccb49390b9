package app.repository;

import java.util.Collection;
import java.util.List;

import jp.cyrinix.code.model.purchase.ItemDetailScore;
import jp.cyrinix.code.model.purchase.PurchaseItem;
import jp.cyrinix.code.model.purchase.SpendingCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PurchaseItemRepository {
    @NotNull
    Mh.h_2<List<PurchaseItem>> observeItems();

    @Nullable
    Object getItems(@NotNull Continuation<? super List<PurchaseItem>> continuation);

    @Nullable
    Object getItemsSorted(@NotNull Continuation<? super List<PurchaseItem>> continuation);

    @Nullable
    Object getItemById(long itemId, @NotNull Continuation<? super PurchaseItem> continuation);

    void setEditing(boolean editing);

    boolean isEditing();

    @Nullable
    Object queryTotal(boolean withoutTax, @NotNull Continuation<? super Long> continuation);

    /**
     * itemIds accepts any collection of ids. An empty collection is still non-null and must be
     * passed as such.
     */
    @Nullable
    Object reassignCategory(@NotNull Collection<Long> itemIds, @NotNull SpendingCategory category, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteItem(@NotNull PurchaseItem item, @NotNull Continuation<? super Unit> continuation);

    /**
     * details may be null. Kotlin callers can omit it, and AddOrUpdateDefaults then passes null.
     */
    @Nullable
    Object addOrUpdate(@NotNull PurchaseItem item, @Nullable List<ItemDetailScore> details, @NotNull Continuation<? super Unit> continuation);

    /** Kotlin のデフォルト引数 details（省略時 null）を補うヘルパー。 */
    final class AddOrUpdateDefaults {
        /**
         * The bit with value 2 in mask marks details as omitted. Mask 2 sends null, and mask 0
         * passes the given list. The item bit is never checked because item has no default. A
         * non-null marker means a super call, which this helper refuses.
         */
        public static Object addOrUpdate(PurchaseItemRepository $self, PurchaseItem item,
                                         List details, Continuation continuation,
                                         int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: addOrUpdate");
            }
            if ((mask & 2) != 0) details = null;
            return $self.addOrUpdate(item, details, continuation);
        }
    }

    @Nullable
    Object getFirstItem(@NotNull Continuation<? super PurchaseItem> continuation);

    @Nullable
    Object findItemByName(@NotNull String name, @NotNull Continuation<? super PurchaseItem> continuation);

    @Nullable
    Object clearItems(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object findItem(long itemId, @NotNull Continuation<? super PurchaseItem> continuation);

    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object countAll(@NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object reloadItems(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getItemCount(@NotNull Continuation<? super Integer> continuation);

    /**
     * removeItem takes an int index, while the other lookups take a long item id. Don't pass an id
     * here.
     */
    @Nullable
    Object removeItem(int index, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object hasItems(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object isLoaded(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object getItemQuantity(long itemId, @NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object clearCache(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object flushItems(@NotNull Continuation<? super Unit> continuation);
}
