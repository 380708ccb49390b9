/*
 * Exchanges a client id, client secret and server auth code for a token String delivered through
 * the Continuation, and may throw AuthFailedException or ApiTimeoutException.
 */
package app.auth;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiTimeoutException;

import kotlin.coroutines.Continuation;

public interface TokenProvider {

        Object token(
            @NotNull String clientId,
            @NotNull String clientSecret,
            @NotNull String serverAuthCode,
            @NotNull Continuation<? super String> $completion) throws AuthFailedException, ApiTimeoutException;
}
