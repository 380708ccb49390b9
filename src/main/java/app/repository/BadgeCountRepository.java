package app.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import Mh.h_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BadgeCountRepository {
    @NotNull
    h_2<Integer> observeFavoriteCount();

    @NotNull
    h_2<Integer> observeCartCount();

    /**
     * Suspends and returns Unit; each count is read from its own observe stream.
     */
    Object refreshBadgeCounts(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    h_2<Integer> observeHistoryCount();
}
