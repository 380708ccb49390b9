package data.remote

import api.GraphQlErrorException
import app.apollo.ErrorMapping
import com.apollographql.apollo3.ApolloClient
import app.apollo.MovementAdSettingsQuery
import app.apollo.ZenviRioExchangeMutation
import app.apollo.ZenviRioTutorialWatchedMutation
import app.apollo.ZenviRioValueSyncMutation
import app.apollo.MovementRewardsNoAdsQuery
import app.apollo.MovementRewardsWithAdsQuery
import app.apollo.MovementShardBottlesQuery

/**
 * Every call routes thrown exceptions through mapException; only the exchange also looks at errors.
 */
class ZenviRioRemoteDataStoreImpl(private val apolloClient: ApolloClient) :
    SettingsStatusApi, ErrorMapping {

    override suspend fun setEnabledSetting(enabled: Boolean): ZenviRioExchangeMutation.ZenviRioExchange {
        val (data, error) = try {
            val response = apolloClient.mutation(ZenviRioExchangeMutation(enabled)).execute()
            // Only the first entry of errors is kept, and a null or empty errors counts as no error.
            response.data to response.errors?.firstOrNull()
        } catch (e: Exception) {
            throw mapError(e)
        }
        // A missing payload or any reported GraphQL error fails the exchange
        if (data == null || error != null) {
            // Thrown after the try block, so this exception reaches callers unmapped rather than
            // through mapException.
            throw GraphQlErrorException(error?.message ?: "")
        }
        return data.zenviRioExchange
    }

    override suspend fun setRatioSetting(ratio: Double): ZenviRioValueSyncMutation.ZenviRioValueSync {
        return try {
            val response =
                apolloClient.mutation(ZenviRioValueSyncMutation(ratio)).execute()
            // A null data makes !! throw inside the try, so it surfaces through mapException like any
            // other failure.
            response.data!!.zenviRioValueSync
        } catch (e: Exception) {
            throw mapError(e)
        }
    }

    override suspend fun getMovementRewardsNoAds(): MovementRewardsNoAdsQuery.MovementRewardsNoAds2 {
        try {
            val response =
                apolloClient.query(MovementRewardsNoAdsQuery()).execute()
            // Unlike the exchange, errors is never read here, so only a null data fails the call.
            return response.data!!.movementRewardsNoAds
        } catch (e: Exception) {
            throw mapError(e)
        }
    }

    override suspend fun getMovementRewardsWithAds(): MovementRewardsWithAdsQuery.MovementRewardsWithAds {
        try {
            val response = apolloClient.query(MovementRewardsWithAdsQuery()).execute()
            return response.data!!.movementRewardsWithAds
        } catch (e: Exception) {
            throw mapError(e)
        }
    }

    override suspend fun getMovementAdSettings(): MovementAdSettingsQuery.MovementAdSettings {
        try {
            val response = apolloClient.query(MovementAdSettingsQuery()).execute()
            return response.data!!.movementAdSettings
        } catch (e: Exception) {
            throw mapError(e)
        }
    }

    override suspend fun getMovementShardBottles(): MovementShardBottlesQuery.MovementShardBottles {
        try {
            val response =
                apolloClient.query(MovementShardBottlesQuery()).execute()
            return response.data!!.movementShardBottles
        } catch (e: Exception) {
            throw mapError(e)
        }
    }

    override suspend fun markBottleTutorialWatched(): ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched {
        try {
            val response =
                apolloClient.mutation(ZenviRioTutorialWatchedMutation()).execute()
            return response.data!!.zenviRioTutorialWatched
        } catch (e: Exception) {
            throw mapError(e)
        }
    }
}
