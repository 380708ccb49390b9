/*
 * Declares a Kotlin suspend-style action taking a nullable YMD and completing with a
 * ButtonClickResult.
 */
package gartania;

import jp.cyrinix.code.model.YMD;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnYmdSelectedUseCase {

    @Nullable
    Object invoke(
            @Nullable YMD ymd,
            @NotNull kotlin.coroutines.Continuation<? super ButtonClickResult> $completion
    );
}
