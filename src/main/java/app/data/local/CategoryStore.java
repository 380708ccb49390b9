/*
 * Declares suspending access to ScannedCommodity data grouped by a String key: callers save a list
 * under a key, then count, list, remove or observe by that key, while getCategory looks up one
 * entry by long id.
 */
package app.data.local;

import app.db.entity.ScannedCommodity;
import app.db.entity.ScannedCommodityWithNames;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CategoryStore {
    Object clearCategories(@NotNull Continuation<? super Unit> continuation);
    Object getCategories(@NotNull String key, @NotNull Continuation<? super List<ScannedCommodity>> continuation);
    Object getCategory(long id, @NotNull Continuation<? super ScannedCommodityWithNames> continuation);
    Object getCategoryCount(@NotNull String key, @NotNull Continuation<? super Integer> continuation);
    Object removeCategory(@NotNull String key, @NotNull Continuation<? super Unit> continuation);
    /**
     * Writes ScannedCommodityWithNames, but the keyed reads return plain ScannedCommodity, so only
     * getCategory hands back the richer type.
     */
    Object saveCategories(@NotNull String key, @NotNull List<ScannedCommodityWithNames> items, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<ScannedCommodity>> observeCategories(@NotNull String key);
}
