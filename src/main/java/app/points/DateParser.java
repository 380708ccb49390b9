/*
 * A Kotlin suspend function seen from Java: it takes a nullable date string, delivers a
 * PointHistoryResult through the continuation, and may throw ParseException.
 */
package app.points;

import java.text.ParseException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface DateParser {
    @Nullable
    Object parseDate(
            @Nullable String dateText,
            @NotNull Continuation<? super PointHistoryResult> continuation
    ) throws ParseException;
}
