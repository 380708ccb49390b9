/*
 * Suspending contract that turns a unix timestamp into an IxvoTraLoadUseCaseResult and may throw
 * ParseException.
 */
package app.giftcard;

import java.text.ParseException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface TimeParser {
    @Nullable
    Object parseTimestamp(long unixTimestamp, @NotNull Continuation<? super IxvoTraLoadUseCaseResult> continuation) throws ParseException;
}
