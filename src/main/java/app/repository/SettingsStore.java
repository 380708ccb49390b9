/*
 * Pairs suspending permission calls keyed by a string, each answering a Boolean, with a
 * synchronous long version getter and setter.
 */
package app.repository;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiForbiddenException;
import api.ApiUnauthorizedException;
import kotlin.coroutines.Continuation;

public interface SettingsStore {
    Object hasPermission(@NotNull String key, @NotNull Continuation<? super Boolean> continuation) throws IOException;
    Object requestPermission(@NotNull String key, @NotNull Continuation<? super Boolean> continuation) throws IOException;

    /**
     * Revoking can also fail with ApiUnauthorizedException or ApiForbiddenException, besides
     * IOException.
     */
    Object revokePermission(@NotNull String key, @NotNull Continuation<? super Boolean> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;

    long getVersion();

    void setVersion(long version);
}
