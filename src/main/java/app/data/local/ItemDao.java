/*
 * Declares Kotlin suspend operations over LocalPurchaseItem rows: counts, lookups by id, name, a
 * long bound and latest, bulk deletes, and a pending and synced split. Each Object-returning
 * method takes a Continuation and returns either its result or the coroutine suspension marker, so
 * Java callers cannot cast that return to the result type. observeAll is the only method without a
 * Continuation and streams the whole list as a Flow.
 */
package app.data.local;

import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import app.db.entity.LocalItemDetailScore;
import app.db.entity.LocalPurchaseItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemDao {
    Object clearAll(@NotNull Continuation<? super Unit> contination);
    Object countAll(@NotNull Continuation<? super Integer> contination);
    Object countPending(@NotNull Continuation<? super Integer> contination);
    Object countSince(long since, @NotNull Continuation<? super Integer> contination);
    Object deleteAll(@NotNull Continuation<? super Unit> contination);
    Object deleteById(long id, @NotNull Continuation<? super Unit> contination);

    Object findAfter(long after, @NotNull Continuation<? super LocalPurchaseItem> contination);
    Object findById(long id, @NotNull Continuation<? super LocalPurchaseItem> contination);
    Object findByName(@NotNull String name, @NotNull Continuation<? super LocalPurchaseItem> contination);
    Object findLatest(@NotNull Continuation<? super LocalPurchaseItem> contination);
    Object flush(@NotNull Continuation<? super Unit> contination);
    Object getAll(@NotNull Continuation<? super List<LocalPurchaseItem>> contination);
    Object getPending(@NotNull Continuation<? super List<LocalPurchaseItem>> contination);
    Object hasPending(@NotNull Continuation<? super Boolean> contination);

    /**
     * Delivers a Long through its continuation and takes only a boolean, not an item.
     */
    Object insert(boolean flag, @NotNull Continuation<? super Long> contination);
    Object isEmpty(@NotNull Continuation<? super Boolean> contination);

    /**
     * One syncedAt long accompanies the whole ids collection rather than one value per id.
     */
    Object markSynced(@NotNull Collection<Long> ids, long syncedAt, @NotNull Continuation<? super Unit> contination);

    @NotNull
    Flow<List<LocalPurchaseItem>> observeAll();
    Object prune(@NotNull Continuation<? super Unit> contination);
    Object refresh(@NotNull Continuation<? super Unit> contination);

    /**
     * Accepts a null score list, unlike every other reference parameter in this interface, which
     * is declared non-null.
     */
    Object saveWithTags(@NotNull LocalPurchaseItem item, @Nullable List<LocalItemDetailScore> list, @NotNull Continuation<? super Unit> contination);
    Object trimTo(int size, @NotNull Continuation<? super Unit> contination);
}
