/*
 * Declares a Kotlin suspend-style action taking a YMD that may be null and completing with no
 * value.
 */
package gartania;

import jp.cyrinix.code.model.YMD;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnDateSelectedUseCase {

    @Nullable
    Object invoke(
            @Nullable YMD ymd,
            @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> $completion
    );
}
