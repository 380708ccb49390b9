/*
 * Declares a continuation-only load in Kotlin's suspend-function shape, with a continuation for
 * PointExchangeTeldeDorOnHistoryClickUseCaseResult.
 */
package teldedor.usecase;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ポイント情報ローダインターフェース
 */
public interface PointLoader {
    @Nullable
    Object load(@NotNull Continuation<? super PointExchangeTeldeDorOnHistoryClickUseCaseResult> continuation);
}
