/*
 * Declares a fetch in Kotlin's suspend-function shape that takes non-null text, with a
 * continuation for PointExchangeTeldeDorLoginUseCaseResult.
 */
package teldedor.usecase;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ポイント交換元インターフェース
 */
public interface ExchangeSource {
    @Nullable
    Object fetch(@NotNull String text, @NotNull Continuation<? super PointExchangeTeldeDorLoginUseCaseResult> continuation);
}
