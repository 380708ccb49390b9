package gartania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GartaNiaUseCase {

    /**
     * The result arrives as a GartaNiaResult through $completion; the returned Object may be
     * null.
     */
    @Nullable
    Object invoke(
            boolean isLongEnabled,
            @NotNull kotlin.coroutines.Continuation<? super GartaNiaResult> $completion
    );
}
