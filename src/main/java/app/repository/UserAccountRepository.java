/*
 * Links a user id to a string key and looks up an id by its key, returning a Long through the
 * Continuation.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserAccountRepository {
    Object linkUserAccount(@NotNull String key, long userId, @NotNull Continuation<? super Unit> continuation);

    Object lookupUserId(@NotNull String key, @NotNull Continuation<? super Long> continuation);
}
