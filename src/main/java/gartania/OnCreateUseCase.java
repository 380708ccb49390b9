/*
 * Declares a Kotlin suspend-style action with no inputs that completes with a
 * GartaNiaV3OnCreateUseCaseResult.
 */
package gartania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnCreateUseCase {

    @Nullable
    Object invoke(
            @NotNull kotlin.coroutines.Continuation<? super GartaNiaV3OnCreateUseCaseResult> $completion
    );
}
