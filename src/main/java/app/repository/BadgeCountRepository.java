/*
 * Exposes favorite, cart and history counts as Flows of Integer, plus a suspend-style refresh
 * whose completion comes through the Continuation.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BadgeCountRepository {
    @NotNull
    Flow<Integer> observeFavoriteCount();

    @NotNull
    Flow<Integer> observeCartCount();

    Object refreshBadgeCounts(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Integer> observeHistoryCount();
}
