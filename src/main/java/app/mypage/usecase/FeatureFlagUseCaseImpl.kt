/*
 * Wraps the repository's dismissed flag in a new FeatureFlagState on each execute call.
 */
package app.mypage.usecase

import app.repository.FeatureFlags

class FeatureFlagUseCaseImpl(
    private val featureFlagRepository: FeatureFlags,
) : AccountHelper {

    override suspend fun execute(): FeatureFlagState {
        return FeatureFlagState(
            isDismissed = featureFlagRepository.isDismissed(),
        )
    }
}
