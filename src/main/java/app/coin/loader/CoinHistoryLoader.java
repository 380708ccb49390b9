/*
 * Contract that, given a coin id, returns a Flow of ServerBusyV2State values.
 */
package app.coin.loader;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface CoinHistoryLoader {

    @NotNull
    Flow<ServerBusyV2State> load(int coinId);
}
