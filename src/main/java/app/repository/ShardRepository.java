/*
 * Shard state: Flows of shards and a ShardGuide, a plain setter for whether the guide was shown,
 * and suspend-style charge and clear calls. chargeShard yields a ChargeShardResult and declares
 * ApiUnauthorizedException.
 */
package app.repository;

import jp.cyrinix.code.model.shard.ChargeShardResult;
import jp.cyrinix.code.model.shard.Shard;
import jp.cyrinix.code.model.shard.ShardGuide;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiUnauthorizedException;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ShardRepository {
    Object clearShards(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<ShardGuide> observeShardGuide();

    void setShardGuideShown(boolean shown);

    Object chargeShard(@NotNull Continuation<? super ChargeShardResult> continuation) throws ApiUnauthorizedException;

    @NotNull
    Flow<Shard> observeShards();
}
