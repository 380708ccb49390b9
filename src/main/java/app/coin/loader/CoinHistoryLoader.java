package app.coin.loader;

import flow.Flow2;

import org.jetbrains.annotations.NotNull;

public interface CoinHistoryLoader {

    /**
     * Returns a non-null Flow2 of ServerBusyV2State for the given coinId.
     */
    @NotNull
    Flow2<ServerBusyV2State> load(int coinId);
}
