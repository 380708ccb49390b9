/*
 * Two coroutine-style calls: a charge that yields ChargeShardResult, and a read that yields Shard.
 */
package data.remote;

import api.ApiUnauthorizedException;

import jp.cyrinix.code.model.shard.ChargeShardResult;
import jp.cyrinix.code.model.shard.Shard;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** シャードAPIの公開インターフェース。 */
public interface ShardApi {
    /**
     * Declares ApiUnauthorizedException as its only checked exception. The get method declares
     * none.
     */
    Object chargeShard(
            @NotNull Continuation<? super ChargeShardResult> continuation)
            throws ApiUnauthorizedException;

    Object get(
            @NotNull Continuation<? super Shard> continuation);
}
