/*
 * Turns a possibly null string into a CoinHistoryLoadUseCaseResult in coroutine style, through the
 * continuation, and may throw ParseException.
 */
package app.coin.history;

import java.text.ParseException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface CoinParser {

    @Nullable
    Object parse(@Nullable String s, @NotNull Continuation<? super CoinHistoryLoadUseCaseResult> continuation) throws ParseException;
}
