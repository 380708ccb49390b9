/*
 * Session and token calls are declared as suspend functions: clear or refresh the session, update
 * or fetch a token string, and read the current UserAquosQuery.UserAquos value.
 */
package data.remote;

import app.apollo.UserAquosQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionService {
    Object clearSession(@NotNull Continuation<? super Unit> continuation);
    Object refreshSession(@NotNull Continuation<? super Unit> continuation);
    Object updateToken(@NotNull String authorization, @NotNull Continuation<? super Unit> continuation);
    Object fetchToken(@NotNull Continuation<? super String> continuation);
    /**
     * get is the only call here that yields a data object; three others yield Unit and fetchToken
     * yields a String.
     */
    Object get(@NotNull Continuation<? super UserAquosQuery.UserAquos> continuation);
}
