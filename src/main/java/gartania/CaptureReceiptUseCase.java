/*
 * Declares a Kotlin suspend-style action taking a byte list, a width and height, and two flags; it
 * completes with no value.
 */
package gartania;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CaptureReceiptUseCase {

    @Nullable
    Object invoke(
            @NotNull List<Byte> bytes,
            boolean isFlashEnabled,
            int width,
            int height,
            boolean isLongEnabled,
            @NotNull kotlin.coroutines.Continuation<? super kotlin.Unit> $completion
    );
}
