/*
 * Declares a suspending token request and a synchronous getter that returns a non-null token
 * string.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenProvider {
    Object requestToken(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    String getToken();
}
