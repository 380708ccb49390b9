package teldedor.usecase;

import Mh.h_2;

import org.jetbrains.annotations.NotNull;

/**
 * ポイント交換ユースケース
 */
public interface ExchangeUseCase {
    /**
     * Declared non-null, so Kotlin callers use the result without a null check.
     */
    @NotNull
    h_2<PointExchangeResult> execute();
}
