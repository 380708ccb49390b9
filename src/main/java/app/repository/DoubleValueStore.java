/*
 * Declares a suspending add of a double amount and a suspending read of the stored amount as a
 * boxed Double.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DoubleValueStore {
    Object addAmount(double amount, @NotNull Continuation<? super Unit> continuation);
    Object getAmount(@NotNull Continuation<? super Double> continuation);
}
