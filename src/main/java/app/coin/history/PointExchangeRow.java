package app.coin.history;

import flow.Flow2;

import org.jetbrains.annotations.NotNull;

public interface PointExchangeRow {

    /**
     * Takes no input and returns a non-null Flow2 of coin results.
     */
    @NotNull
    Flow2<CoinHistoryOnCreateUseCaseResult> execute();
}
