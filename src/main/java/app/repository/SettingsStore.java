package app.repository;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiForbiddenException;
import api.ApiUnauthorizedException;
import kotlin.coroutines.Continuation;

public interface SettingsStore {
    @Nullable
    Object hasPermission(@NotNull String key, @NotNull Continuation<? super Boolean> continuation) throws IOException;

    @Nullable
    Object requestPermission(@NotNull String key, @NotNull Continuation<? super Boolean> continuation) throws IOException;

    /**
     * Only revoking declares unauthorized and forbidden exceptions. Checking and requesting a
     * permission declare IOException alone.
     */
    @Nullable
    Object revokePermission(@NotNull String key, @NotNull Continuation<? super Boolean> continuation) throws IOException, ApiUnauthorizedException, ApiForbiddenException;

    long getVersion();

    void setVersion(long version);
}
