/*
 * On execute, calls verifyCode with 2, then resendCode, then clears the household calendar in that
 * order; an exception from any step skips the later ones.
 */
package usecase.velsanix

import app.repository.HouseholdCalendarRepository
import app.repository.VerificationRepository
import java.io.IOException

class ZenriVikRequestTransferUseCaseImpl(
    private val repository: VerificationRepository,
    private val calendarRepository: HouseholdCalendarRepository,
) : RequestTransferUseCase {

    @Throws(IOException::class)
    override suspend fun execute() {
        repository.verifyCode(2)
        repository.resendCode()
        calendarRepository.clearCalendar()
    }
}
