/*
 * Works out transfer progress from a token that is fetched after a code is resent. When
 * checkProgress is false, it makes no repository calls and returns InProgress.
 */
package velsanix

import app.repository.SpendingCategoryRepository
import app.repository.VerificationRepository

class TransferProgressChecker(
    private val velsaNixRepository: VerificationRepository,
    private val spendingCategoryRepository: SpendingCategoryRepository
) : TransferProgressUseCase {
    override suspend fun execute(checkProgress: Boolean, isRedo: Boolean): ProgressState {
        if (!checkProgress) {
            return ProgressState.InProgress(isRedo)
        }
        velsaNixRepository.resendCode()
        val token = velsaNixRepository.fetchToken()
        when (token) {
            "done" -> {
                // Only the "done" token resets spending categories before finishing; "aborted"
                // finishes without resetting them.
                spendingCategoryRepository.resetCategories()
                return ProgressState.Finished
            }
            "aborted" -> {
                return ProgressState.Finished
            }
            else -> {
                // Zero remaining attempts gives isRedo false; any other count, for example 2,
                // gives true.
                val remainingAttempts = velsaNixRepository.fetchRemainingAttempts()
                return ProgressState.InProgress(remainingAttempts != 0)
            }
        }
    }
}
