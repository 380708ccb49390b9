/*
 * Declares a suspending login with a user id and password that may fail with IOException, and a
 * suspending logout that declares no checked exception.
 */
package app.repository;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionRepository {
    Object login(@NotNull String userId, @NotNull String password, @NotNull Continuation<? super Unit> continuation) throws IOException;

    Object logout(@NotNull Continuation<? super Unit> continuation);
}
