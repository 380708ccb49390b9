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

/**
 * Every method except observeAll suspends and returns Unit, the result or the suspension marker as
 * Object. Only observeAll returns a Flow directly.
 */
public interface ItemDao {
    @Nullable
    Object clearAll(@NotNull Continuation<? super Unit> contination);

    @Nullable
    Object countAll(@NotNull Continuation<? super Integer> contination);

    @Nullable
    Object countPending(@NotNull Continuation<? super Integer> contination);

    @Nullable
    Object countSince(long since, @NotNull Continuation<? super Integer> contination);

    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> contination);

    @Nullable
    Object deleteById(long id, @NotNull Continuation<? super Unit> contination);

    /**
     * findAfter, findById, findByName and findLatest each resume with a single LocalPurchaseItem
     * rather than a list.
     */
    @Nullable
    Object findAfter(long after, @NotNull Continuation<? super LocalPurchaseItem> contination);

    @Nullable
    Object findById(long id, @NotNull Continuation<? super LocalPurchaseItem> contination);

    @Nullable
    Object findByName(@NotNull String name, @NotNull Continuation<? super LocalPurchaseItem> contination);

    @Nullable
    Object findLatest(@NotNull Continuation<? super LocalPurchaseItem> contination);

    @Nullable
    Object flush(@NotNull Continuation<? super Unit> contination);

    @Nullable
    Object getAll(@NotNull Continuation<? super List<LocalPurchaseItem>> contination);

    @Nullable
    Object getPending(@NotNull Continuation<? super List<LocalPurchaseItem>> contination);

    @Nullable
    Object hasPending(@NotNull Continuation<? super Boolean> contination);

    /**
     * Takes only a boolean and resumes with a Long.
     */
    @Nullable
    Object insert(boolean flag, @NotNull Continuation<? super Long> contination);

    @Nullable
    Object isEmpty(@NotNull Continuation<? super Boolean> contination);

    /**
     * Takes the ids as one collection together with a single syncedAt value for the whole call.
     */
    @Nullable
    Object markSynced(@NotNull Collection<Long> ids, long syncedAt, @NotNull Continuation<? super Unit> contination);

    @NotNull
    Flow<List<LocalPurchaseItem>> observeAll();

    @Nullable
    Object prune(@NotNull Continuation<? super Unit> contination);

    @Nullable
    Object refresh(@NotNull Continuation<? super Unit> contination);

    /**
     * The list parameter is nullable, so implementations must accept null as well as an empty
     * list.
     */
    @Nullable
    Object saveWithTags(@NotNull LocalPurchaseItem item, @Nullable List<LocalItemDetailScore> list, @NotNull Continuation<? super Unit> contination);

    @Nullable
    Object trimTo(int size, @NotNull Continuation<? super Unit> contination);
}
