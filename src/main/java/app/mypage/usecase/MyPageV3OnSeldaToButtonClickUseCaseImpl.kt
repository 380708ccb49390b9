/*
 * Fetches a verification status and turns it into a show or hide flag for the verification result.
 */
package app.mypage.usecase

import app.repository.VerificationRepository

class MyPageV3OnSeldaToButtonClickUseCaseImpl(
    private val velsaNixRepository: VerificationRepository,
) : StateHolder {

    override suspend fun execute(): SeldaToResult {
        val status = velsaNixRepository.fetchToken()
        // Only the exact strings "done" or "unnecessary" give true; any other value gives false.
        val isEnabled = status == "done" || status == "unnecessary"

        return SeldaToResult(
            shouldShowVerificationResult = isEnabled,
        )
    }
}
