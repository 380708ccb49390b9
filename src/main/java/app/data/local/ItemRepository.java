/*
 * Declares storage for LocalQuestWithTasksEtc items. Suspending calls save a list, update or
 * remove one, clear all, and answer Boolean questions such as whether a name exists or a sync is
 * pending. Flows stream the full list, one item by id, a count, two Booleans and a
 * LocalQuestEffectForClient.
 */
package app.data.local;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemRepository {
    Object clearItems(@NotNull Continuation<? super Unit> continuation);
    Object getCurrentItem(@NotNull Continuation<? super LocalQuestWithTasksEtc> continuation);
    Object hasItemNamed(@NotNull String name, @NotNull Continuation<? super Boolean> continuation);
    Object hasPendingSync(@NotNull Continuation<? super Boolean> continuation);
    Object isEnabled(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Resumes with one LocalQuestWithTasksEtc for a long id, the same id and type that observeItem
     * streams.
     */
    Object loadAvailableById(long id, @NotNull Continuation<? super LocalQuestWithTasksEtc> continuation);
    Object removeItem(long id, @NotNull Continuation<? super Unit> continuation);
    Object saveItems(@NotNull List<LocalQuestWithTasksEtc> items, @NotNull Continuation<? super Unit> continuation);
    Object updateItem(@NotNull LocalQuestWithTasksEtc item, @NotNull Continuation<? super Unit> continuation);

    /**
     * Streams LocalQuestEffectForClient, the only member here that does not use the
     * LocalQuestWithTasksEtc type.
     */
    @NotNull
    Flow<LocalQuestEffectForClient> observeCurrent();

    @NotNull
    Flow<Boolean> observeEnabled();

    @NotNull
    Flow<Boolean> observeHasItems();

    @NotNull
    Flow<LocalQuestWithTasksEtc> observeItem(long id);

    @NotNull
    Flow<Integer> observeItemCount();

    @NotNull
    Flow<List<LocalQuestWithTasksEtc>> load();
}
