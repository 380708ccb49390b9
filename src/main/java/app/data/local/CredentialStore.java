package app.data.local;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Token bytes are saved, loaded and removed by the same String key. The three String getters
 * return directly without a continuation.
 */
public interface CredentialStore {
    @Nullable
    Object clearCredentials(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    String getAccessToken();

    @NotNull
    String getPassword();

    @NotNull
    String getUsername();

    @Nullable
    Object hasCredentials(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object loadToken(@NotNull String key, @NotNull Continuation<? super byte[]> continuation);

    @Nullable
    Object refreshToken(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object removeToken(@NotNull String key, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object saveToken(@NotNull String key, @NotNull byte[] data, @NotNull Continuation<? super Unit> continuation);
}
