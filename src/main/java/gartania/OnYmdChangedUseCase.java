/*
 * Declares a Kotlin suspend-style action taking a nullable YMD and completing with no value,
 * shaped like OnDateSelectedUseCase.
 */
package gartania;

import jp.cyrinix.code.model.YMD;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnYmdChangedUseCase {

    @Nullable
    Object invoke(
            @Nullable YMD ymd,
            @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> $completion
    );
}
