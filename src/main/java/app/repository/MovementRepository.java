/*
 * Groups suspending reads of MovementRewardsNoAds, MovementRewardsWithAd, ad settings and shard
 * bottles with calls that exchange a bottle or grant shard bottles. Reward points are a double
 * that can be granted, read once, or observed as a Flow without suspending.
 */
package app.repository;

import jp.cyrinix.code.model.movement.MovementAdSettings;
import jp.cyrinix.code.model.movement.ZenviRioExchangeReward;
import jp.cyrinix.code.model.movement.MovementRewardsNoAds;
import jp.cyrinix.code.model.movement.MovementRewardsWithAd;
import jp.cyrinix.code.model.movement.MovementShardBottles;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MovementRepository {
    Object getRewardsNoAds(@NotNull Continuation<? super MovementRewardsNoAds> continuation);
    Object getRewardsWithAd(@NotNull Continuation<? super MovementRewardsWithAd> continuation);
    Object getAdSettings(@NotNull Continuation<? super MovementAdSettings> continuation);
    Object getShardBottles(@NotNull Continuation<? super MovementShardBottles> continuation);
    /**
     * The raw flag is passed through to the exchange, whose outcome is a ZenviRioExchangeReward.
     */
    Object exchangeBottle(boolean raw, @NotNull Continuation<? super ZenviRioExchangeReward> continuation);

    /**
     * Takes a double count and answers with the resulting MovementShardBottles.
     */
    Object grantShardBottles(double count, @NotNull Continuation<? super MovementShardBottles> continuation);
    Object isRewardsEnabled(@NotNull Continuation<? super Boolean> continuation);

    @NotNull
    kotlinx.coroutines.flow.Flow<Double> observeRewardPoints();
    Object grantRewardPoints(double points, @NotNull Continuation<? super Unit> continuation);
    Object getRewardPoints(@NotNull Continuation<? super Double> continuation);
}
