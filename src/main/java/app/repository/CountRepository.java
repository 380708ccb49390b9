/*
 * Two suspend counts, one named for all items and one for unread ones, each delivered as an
 * Integer through the continuation.
 */
package app.repository;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CountRepository {
    Object countAll(@NotNull Continuation<? super Integer> continuation);
    Object countUnread(@NotNull Continuation<? super Integer> continuation);
}
