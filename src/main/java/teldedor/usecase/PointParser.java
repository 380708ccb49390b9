/*
 * Declares a parse in Kotlin's suspend-function shape that takes nullable text and may throw
 * ParseException, with a continuation for PointExchangeTeldeDorOnLoadHistoryUseCaseResult.
 */
package teldedor.usecase;

import java.text.ParseException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ポイント情報パーサインターフェース
 */
public interface PointParser {
    @Nullable
    Object parse(@Nullable String text, @NotNull Continuation<? super PointExchangeTeldeDorOnLoadHistoryUseCaseResult> continuation)
            throws ParseException;
}
