/*
 * Declares a Kotlin suspend-style action taking a confirmation flag and completing with a
 * GartaNiaV3OnBackRequestUseCaseResult.
 */
package gartania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnBackRequestUseCase {

    @Nullable
    Object invoke(
            boolean shouldAskConfirmation,
            @NotNull kotlin.coroutines.Continuation<? super GartaNiaV3OnBackRequestUseCaseResult> $completion
    );
}
