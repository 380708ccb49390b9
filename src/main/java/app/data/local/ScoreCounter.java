/*
 * Declares an Integer counter read as a Flow and changed through suspending addToCounter with an
 * int value.
 */
package app.data.local;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScoreCounter {
    @NotNull
    Flow<Integer> observeCounter();
    Object addToCounter(int value, @NotNull Continuation<? super Unit> continuation);
}
