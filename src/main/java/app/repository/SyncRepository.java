/*
 * Sync state: a suspend loadIfNeeded that may throw IOException, a suspend markSynced that takes a
 * long timestamp, and a synchronous getter that returns a non-null Date.
 */
package app.repository;

import java.io.IOException;
import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SyncRepository {
    Object loadIfNeeded(@NotNull Continuation<? super Unit> continuation) throws IOException;

    Object markSynced(long timestamp, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Date getLastSyncDate();
}
