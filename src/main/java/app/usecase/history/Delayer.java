/*
 * Declares a suspending delay for a given duration, using Kotlin's continuation-passing convention
 * for the returned Object.
 */
package app.usecase.history;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Delayer {
    @Nullable
    Object delay(long duration, @NotNull Continuation<? super Unit> continuation);
}
