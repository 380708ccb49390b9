/*
 * Mixes plain getters with suspend functions: access token, password and username return
 * synchronously as non-null Strings, while clearing, checking, refreshing and keyed token storage
 * suspend.
 */
package app.data.local;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CredentialStore {
    Object clearCredentials(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    String getAccessToken();

    @NotNull
    String getPassword();

    @NotNull
    String getUsername();
    Object hasCredentials(@NotNull Continuation<? super Unit> continuation);
    /**
     * loadToken, saveToken and removeToken share a String key parameter; saveToken takes a
     * non-null byte array and loadToken resumes with one.
     */
    Object loadToken(@NotNull String key, @NotNull Continuation<? super byte[]> continuation);
    Object refreshToken(@NotNull Continuation<? super Unit> continuation);
    Object removeToken(@NotNull String key, @NotNull Continuation<? super Unit> continuation);
    Object saveToken(@NotNull String key, @NotNull byte[] data, @NotNull Continuation<? super Unit> continuation);
}
