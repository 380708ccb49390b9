/*
 * Suspend-style parser that takes a possibly null date string and may throw ParseException on bad
 * input.
 */
package app.data.api;

import java.text.ParseException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DateParser {
    @NotNull
    Object parse(@Nullable String date, @NotNull Continuation<? super PointExchangeWaonV2OnLoadHistoryUseCaseResult> continuation) throws ParseException;
}
