/*
 * Loads the profile once and reports its SMS authentication status as the external service button
 * result.
 */
package app.usecase

import kotlinx.coroutines.flow.first
import app.repository.ProfileRepository2

class HandlePointProcessExternalServiceButtonClickUseCaseImpl(
    private val profileRepository: ProfileRepository2,
) : ExternalServiceButtonClickUseCase {
    override suspend fun execute(): ExternalServiceButtonClickUseCaseResult {
        // Only the first emission of the profile flow is used.
        val prof = profileRepository.load().first()
        // When no profile is loaded, the elvis fallback makes the status false.
        val stage = prof?.smsAuthenticationStatus ?: false
        return ExternalServiceButtonClickUseCaseResult(
            stage,
        )
    }
}
