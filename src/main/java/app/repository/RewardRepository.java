/*
 * Exposes the current Reward as a Flow and draws a RewardPrize in a suspend-style call that can
 * throw ApiException, IOException or RewardException; clearRewards completes with Unit.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.reward.Reward;
import jp.cyrinix.code.model.reward.RewardPrize;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.RewardException;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import api.ApiException;

public interface RewardRepository {
    @NotNull
    Flow<Reward> observeReward();

    Object drawRewardPrize(@NotNull Continuation<? super RewardPrize> continuation) throws ApiException, IOException, RewardException;
    Object clearRewards(@NotNull Continuation<? super Unit> continuation);
}
