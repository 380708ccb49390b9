/*
 * Exposes the local score store as a DoubleValueStore. Added amounts are normalized through
 * DistanceNormalizer first, and reads take the first emitted score, with null becoming 0.0.
 */
package app.repository

import app.data.local.ScoreStore
import app.util.DistanceNormalizer
import kotlinx.coroutines.flow.first

class ValneRioMonitorRepositoryImpl(
    private val zenviRioPreferencesDataStore: ScoreStore
) : DoubleValueStore{


    override suspend fun addAmount(amount : Double) {
        zenviRioPreferencesDataStore.addScore(DistanceNormalizer.normalize(amount))
    }

    override suspend fun getAmount(): Double {
        return zenviRioPreferencesDataStore.observeScore().first() ?: 0.0
    }
}
