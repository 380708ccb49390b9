/*
 * Config loading through suspend calls; loadConfig takes a String key and declares IOException
 * plus the api retry and offline exceptions, which Java callers must catch or rethrow.
 */
package app.repository;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiOfflineException;
import api.ApiRetryException;

public interface ConfigRepository {
    Object loadConfig(@NotNull String key, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiRetryException, ApiOfflineException;

    Object refreshConfig(@NotNull Continuation<? super Unit> continuation) throws IOException;
}
