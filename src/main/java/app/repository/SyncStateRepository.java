/*
 * A Boolean Flow from get(), plus a suspend-style sync that may throw IOException and a
 * suspend-style reset.
 */
package app.repository;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SyncStateRepository {
    Object syncState(@NotNull Continuation<? super Unit> continuation) throws IOException;

    @NotNull
    Flow<Boolean> get();
    Object resetSyncState(@NotNull Continuation<? super Unit> continuation);
}
