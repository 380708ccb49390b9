package app.repository;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Counts arrive boxed as Integer through the continuation.
 */
public interface CountRepository {
    @Nullable
    Object countAll(@NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object countUnread(@NotNull Continuation<? super Integer> continuation);
}
