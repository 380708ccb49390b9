/*
 * Declares execute(), returning a Flow of PointExchangeResult values.
 */
package teldedor.usecase;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * ポイント交換ユースケース
 */
public interface ExchangeUseCase {
    @NotNull
    Flow<PointExchangeResult> execute();
}
