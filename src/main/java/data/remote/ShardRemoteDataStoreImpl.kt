/*
 * Reads and charges the user's shard balance through Apollo GraphQL queries and turns each
 * response into a domain model. Both methods return zero-valued results when the expected field is
 * missing from the response data. Failures go through mapError from ErrorMapping, except the
 * unauthorized case, which is passed on unchanged.
 */
package data.remote

import api.ApiUnauthorizedException
import app.apollo.ChargeShardQuery
import app.apollo.ErrorMapping
import app.apollo.GetCurrentShardQuery
import com.apollographql.apollo3.ApolloClient
import jp.cyrinix.code.model.shard.ChargeShardResult
import jp.cyrinix.code.model.shard.Shard

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
class ShardRemoteDataStoreImpl(
    private val apolloClient: ApolloClient,
) : ShardApi, ErrorMapping {
    /**
     * A missing charged payload gives ChargeShardResult(0, 0); a payload with succeeded false ends
     * in ApiUnauthorizedException.
     */
    override suspend fun chargeShard(): ChargeShardResult {
        return try {
            // GraphQLに投げる
            val response = apolloClient
                .query(ChargeShardQuery())
                .execute()

            val data = response.data
            val charged = data?.chargeShard?.charged
            if (charged == null) {
                ChargeShardResult(0, 0)
            } else if (charged.succeeded) {
                ChargeShardResult(
                    charged = charged.charged,
                    previousShardTotal = charged.previousCharge,
                )
            } else {
                    throw ApiUnauthorizedException.INSTANCE
                }
            } catch (exception: ApiUnauthorizedException) {
                throw exception
            } catch (exception: Throwable) {
                throw mapError(exception)
            }
    }

    override suspend fun get(): Shard {
        return try {
            // GraphQLに投げる
            val response = apolloClient
                .query(GetCurrentShardQuery())
                .execute()

            val data = response.data
            val currentShard = data?.currentShard
            if (currentShard == null) {
                // A missing currentShard gives a shard with every number zero and acquirable
                // false, so callers get a value rather than an error.
                Shard(0, false, 0, 0, 0, 0, 0)
            } else {
                // The server names differ from the model's: consumable becomes acquirable and
                // consumePoint becomes consumeCoin.
                Shard(
                    count = currentShard.currentCharge,
                    acquirable = currentShard.consumable,
                    consumeCoin = currentShard.consumePoint,
                    dailyLimit = currentShard.dailyLimit,
                    dailyRemaining = currentShard.dailyRemaining,
                    minChargeValue = currentShard.minChargeValue,
                    maxChargeValue = currentShard.maxChargeValue,
                )
            }
        } catch (exception: Throwable) {
            throw mapError(exception)
        }
    }
}
