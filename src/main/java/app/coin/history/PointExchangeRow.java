/*
 * Contract for an action that emits CoinHistoryOnCreateUseCaseResult values as a Flow.
 */
package app.coin.history;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface PointExchangeRow {

    @NotNull
    Flow<CoinHistoryOnCreateUseCaseResult> execute();
}
