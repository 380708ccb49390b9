/*
 * Declares the authentication calls as Kotlin suspend functions: each takes a Continuation last
 * and returns Object, which is either the result or the coroutine suspension marker.
 */
package data.remote;

import java.io.IOException;

import api.ApiOfflineException;
import api.ApiRetryException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthService {

    /**
     * login may also fail with ApiOfflineException or ApiRetryException, while logout declares
     * only IOException.
     */
    Object login(@NotNull String user, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiOfflineException, ApiRetryException;
    Object logout(@NotNull Continuation<? super Unit> continuation) throws IOException;
}
