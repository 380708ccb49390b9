/*
 * Manages PurchaseItem records through suspending calls. They can be observed as a Flow, read in
 * full or sorted, looked up by id, name or index, counted, reassigned to a SpendingCategory, and
 * added, updated, deleted or cleared. A synchronous editing flag sits beside them. The
 * two-argument default method and the nested AddOrUpdateDefaults helper both reach the
 * three-argument addOrUpdate, passing null details when they are omitted.
 */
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
    kotlinx.coroutines.flow.Flow<List<PurchaseItem>> observeItems();
    Object getItems(@NotNull Continuation<? super List<PurchaseItem>> continuation);
    Object getItemsSorted(@NotNull Continuation<? super List<PurchaseItem>> continuation);
    Object getItemById(long itemId, @NotNull Continuation<? super PurchaseItem> continuation);

    void setEditing(boolean editing);

    boolean isEditing();
    /**
     * The withoutTax flag is passed to the total query, and the result is delivered as a boxed
     * Long.
     */
    Object queryTotal(boolean withoutTax, @NotNull Continuation<? super Long> continuation);

    /**
     * Takes a whole collection of item ids with one target category, so a batch needs a single
     * suspending call.
     */
    Object reassignCategory(@NotNull Collection<Long> itemIds, @NotNull SpendingCategory category, @NotNull Continuation<? super Unit> continuation);
    Object deleteItem(@NotNull PurchaseItem item, @NotNull Continuation<? super Unit> continuation);

    /**
     * details may be null, and null is what both the overload below and AddOrUpdateDefaults pass
     * when the list is omitted.
     */
    Object addOrUpdate(@NotNull PurchaseItem item, @Nullable List<ItemDetailScore> details, @NotNull Continuation<? super Unit> continuation);

    /** addOrUpdate with details omitted (null), as Kotlin callers call it. */
    default Object addOrUpdate(@NotNull PurchaseItem item, @NotNull Continuation<? super Unit> continuation) {
        // Delegates to the three-argument form, so an implementation gets both call shapes by
        // implementing that one method.
        return addOrUpdate(item, null, continuation);
    }

    /** Kotlin のデフォルト引数 details（省略時 null）を補うヘルパー。 */
    final class AddOrUpdateDefaults {
        public static Object addOrUpdate(PurchaseItemRepository $self, PurchaseItem item,
                                         List details, Continuation continuation,
                                         int mask, Object marker) {
            // Any non-null marker throws before anything else runs, so super calls with defaults
            // are refused.
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: addOrUpdate");
            }
            // Only mask bit value 2, the position of details, is tested: mask 2 turns a supplied
            // list into null, and mask 0 passes it through unchanged.
            if ((mask & 2) != 0) details = null;
            return $self.addOrUpdate(item, details, continuation);
        }
    }
    Object getFirstItem(@NotNull Continuation<? super PurchaseItem> continuation);
    Object findItemByName(@NotNull String name, @NotNull Continuation<? super PurchaseItem> continuation);
    Object clearItems(@NotNull Continuation<? super Unit> continuation);
    Object findItem(long itemId, @NotNull Continuation<? super PurchaseItem> continuation);
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);
    Object countAll(@NotNull Continuation<? super Integer> continuation);
    Object reloadItems(@NotNull Continuation<? super Unit> continuation);
    Object getItemCount(@NotNull Continuation<? super Integer> continuation);

    /**
     * Unlike the id-based lookups, this takes an int index.
     */
    Object removeItem(int index, @NotNull Continuation<? super Unit> continuation);
    Object hasItems(@NotNull Continuation<? super Boolean> continuation);
    Object isLoaded(@NotNull Continuation<? super Boolean> continuation);
    /**
     * Returns the quantity for one item id as a boxed Integer.
     */
    Object getItemQuantity(long itemId, @NotNull Continuation<? super Integer> continuation);
    Object clearCache(@NotNull Continuation<? super Unit> continuation);
    Object flushItems(@NotNull Continuation<? super Unit> continuation);
}
