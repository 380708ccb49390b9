/*
 * Coroutine-style reads and writes, each completing with a nested type from the matching query or
 * mutation class. There are four reads and three writes, none declaring checked exceptions.
 */
package data.remote;

import app.apollo.MovementAdSettingsQuery;
import app.apollo.ZenviRioExchangeMutation;
import app.apollo.ZenviRioTutorialWatchedMutation;
import app.apollo.ZenviRioValueSyncMutation;
import app.apollo.MovementRewardsNoAdsQuery;
import app.apollo.MovementRewardsWithAdsQuery;
import app.apollo.MovementShardBottlesQuery;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 設定状態のための公開インターフェース。 */
public interface SettingsStatusApi {
    /**
     * Sends one boolean and completes with the nested ZenviRioExchange result.
     */
    Object setEnabledSetting(boolean enabled, @NotNull Continuation<? super ZenviRioExchangeMutation.ZenviRioExchange> continuation);

    /**
     * Sends a double and completes with ZenviRioValueSync.
     */
    Object setRatioSetting(double ratio, @NotNull Continuation<? super ZenviRioValueSyncMutation.ZenviRioValueSync> continuation);

    /**
     * Completes with MovementRewardsNoAds2, a type that differs in name from its query's
     * MovementRewardsNoAds.
     */
    Object getMovementRewardsNoAds(@NotNull Continuation<? super MovementRewardsNoAdsQuery.MovementRewardsNoAds2> continuation);

    Object getMovementRewardsWithAds(@NotNull Continuation<? super MovementRewardsWithAdsQuery.MovementRewardsWithAds> continuation);

    Object getMovementAdSettings(@NotNull Continuation<? super MovementAdSettingsQuery.MovementAdSettings> continuation);

    Object getMovementShardBottles(@NotNull Continuation<? super MovementShardBottlesQuery.MovementShardBottles> continuation);

    /**
     * Takes no arguments beyond the continuation and completes with ZenviRioTutorialWatched.
     */
    Object markBottleTutorialWatched(@NotNull Continuation<? super ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched> continuation);
}
