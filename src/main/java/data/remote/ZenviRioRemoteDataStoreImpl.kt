package data.remote

import api.GraphQlErrorException
import app.apollo.ErrorMapping
import app.apollo.MovementAdSettingsQuery
import app.apollo.ZenviRioExchangeMutation
import app.apollo.ZenviRioTutorialWatchedMutation
import app.apollo.ZenviRioValueSyncMutation
import app.apollo.MovementRewardsNoAdsQuery
import app.apollo.MovementRewardsWithAdsQuery
import app.apollo.MovementShardBottlesQuery

/**
 * Every call routes thrown exceptions through mapException; only the exchange also looks at d.
 */
class ZenviRioRemoteDataStoreImpl(private val apolloClient: R.b_2) :
    SettingsStatusApi, ErrorMapping {

    override suspend fun exchangeZenviRio(enabled: Boolean): ZenviRioExchangeMutation.ZenviRioExchange {
        val (data, error) = try {
            val response = apolloClient.t(ZenviRioExchangeMutation(enabled)).a()
            // Only the first entry of d is kept, and a null or empty d counts as no error.
            response.c to response.d?.firstOrNull()
        } catch (e: Exception) {
            throw mapException(e)
        }
        // A missing payload or any reported GraphQL error fails the exchange
        if (data == null || error != null) {
            // Thrown after the try block, so this exception reaches callers unmapped rather than
            // through mapException.
            throw GraphQlErrorException(error?.b() ?: "")
        }
        return data.zenviRioExchange
    }

    override suspend fun syncZenviRioValue(ratio: Double): ZenviRioValueSyncMutation.ZenviRioValueSync {
        return try {
            val response =
                apolloClient.t(ZenviRioValueSyncMutation(ratio)).a()
            // A null c makes !! throw inside the try, so it surfaces through mapException like any
            // other failure.
            response.c!!.zenviRioValueSync
        } catch (e: Exception) {
            throw mapException(e)
        }
    }

    override suspend fun fetchMovementRewardsNoAds(): MovementRewardsNoAdsQuery.MovementRewardsNoAds {
        try {
            val response =
                apolloClient.u(MovementRewardsNoAdsQuery()).a()
            // Unlike the exchange, d is never read here, so only a null c fails the call.
            return response.c!!.movementRewardsNoAds
        } catch (e: Exception) {
            throw mapException(e)
        }
    }

    override suspend fun getMovementRewardsWithAds(): MovementRewardsWithAdsQuery.MovementRewardsWithAds {
        try {
            val response = apolloClient.u(MovementRewardsWithAdsQuery()).a()
            return response.c!!.movementRewardsWithAds
        } catch (e: Exception) {
            throw mapException(e)
        }
    }

    override suspend fun fetchMovementAdSettings(): MovementAdSettingsQuery.MovementAdSettings {
        try {
            val response = apolloClient.u(MovementAdSettingsQuery()).a()
            return response.c!!.movementAdSettings
        } catch (e: Exception) {
            throw mapException(e)
        }
    }

    override suspend fun fetchZenviRioInfo(): MovementShardBottlesQuery.MovementShardBottles {
        try {
            val response =
                apolloClient.u(MovementShardBottlesQuery()).a()
            return response.c!!.movementShardBottles
        } catch (e: Exception) {
            throw mapException(e)
        }
    }

    override suspend fun markBottleTutorialWatched(): ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched {
        try {
            val response =
                apolloClient.t(ZenviRioTutorialWatchedMutation()).a()
            return response.c!!.zenviRioTutorialWatched
        } catch (e: Exception) {
            throw mapException(e)
        }
    }
}
