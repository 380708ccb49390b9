/*
 * Returns the remaining verification attempt count straight from the repository, with no caching
 * or adjustment.
 */
package galdavo

import app.repository.VerificationRepository

internal class VelsaNixCountUseCaseImpl(
    private val velsaNixRepository: VerificationRepository
) : VelsaNixCountUseCase {

    override suspend fun getVelsaNixCount(): Int {
        return velsaNixRepository.fetchRemainingAttempts()
    }
}
