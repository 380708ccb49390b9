/*
 * Implements Syncable with a sync that returns Unit.INSTANCE at once, never suspending, so callers
 * resume immediately with nothing done.
 */
package app.data.local;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoOpSync implements Syncable {
    public NoOpSync() {
    }

    @Override
    @Nullable
    public Object sync(@NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
