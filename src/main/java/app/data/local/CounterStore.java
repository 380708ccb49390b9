/*
 * Declares suspending add and remove of long values, and two Flow<Long> streams, observeAverage
 * and observeTotal, that callers collect rather than await.
 */
package app.data.local;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CounterStore {
    Object addCount(long value, @NotNull Continuation<? super Unit> continuation);
    Object removeCount(long value, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<Long> observeAverage();

    @NotNull
    Flow<Long> observeTotal();
}
