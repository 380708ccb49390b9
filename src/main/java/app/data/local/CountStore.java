/*
 * Declares three suspending calls on one Integer count: read it, increment it and reset, none
 * taking an argument besides the continuation.
 */
package app.data.local;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CountStore {
    Object getCount(@NotNull Continuation<? super Integer> continuation);
    Object incrementCount(@NotNull Continuation<? super Unit> continuation);
    Object resetCounts(@NotNull Continuation<? super Unit> continuation);
}
