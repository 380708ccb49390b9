/*
 * Declares a Kotlin suspend-style action that takes one flash light flag and completes with no
 * value.
 */
package gartania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlashLightUseCase {

    @Nullable
    Object invoke(
            boolean isFlashLightEnabled,
            @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> $completion
    );
}
