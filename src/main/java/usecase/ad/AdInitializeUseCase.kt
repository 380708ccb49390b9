/*
 * Defines a use case whose flow emits profile targeting values or requests to load an ad for a
 * feature.
 */
package usecase.ad

import ad.reward.Feature
import kotlinx.coroutines.flow.Flow

interface AdInitializeUseCase {

    sealed class Result {
        data class Initialize(
            val sexId: Int?,
            val age: Int?,
            val yearOfBirth: Int?,
        ) : Result()

        data class LoadAd(val feature: Feature) : Result()
    }

    fun execute(): Flow<Result>
}
