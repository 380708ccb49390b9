/*
 * Declares a continuation-only load in Kotlin's suspend-function shape, with a continuation for
 * PointExchangeTeldeDorRedirectRequestUseCaseResult.
 */
package teldedor.usecase;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 交換履歴ローダインターフェース
 */
public interface HistoryLoader{
    @Nullable
    Object load(@NotNull Continuation<? super PointExchangeTeldeDorRedirectRequestUseCaseResult> continuation);
}
