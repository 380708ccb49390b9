/*
 * Declares a Kotlin suspend-style action that takes the long-mode flag and completes with no
 * value.
 */
package gartania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LongReceiptModeUseCase {

    @Nullable
    Object invoke(
            boolean isLongEnabled,
            @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> $completion
    );
}
