/*
 * A single loader written as a Kotlin suspend function in its Java calling form.
 */
package app.async;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface AsyncValueSource {
    @Nullable
    Object load(@NotNull Continuation<? super ExecutionResult> continuation);
}
