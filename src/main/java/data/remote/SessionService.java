package data.remote;

import app.apollo.UserAquosQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method uses the Kotlin suspend convention: the returned Object is either the result or the
 * coroutine suspension marker.
 */
public interface SessionService {

    @Nullable
    Object clearSession(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object refreshSession(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object updateToken(@NotNull String authorization, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object fetchToken(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object get(@NotNull Continuation<? super UserAquosQuery.UserAquos2> continuation);
}
