/*
 * Declares a suspending read of an integer count and a suspending write of a new count, each
 * completing through the Continuation.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CounterStore {
    Object countItems(@NotNull Continuation<? super Integer> continuation);
    Object updateCount(int count, @NotNull Continuation<? super Unit> continuation);
}
