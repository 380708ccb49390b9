package usecase.velsanix

import app.repository.HouseholdCalendarRepository
import app.repository.VelsaNixRepository
import java.io.IOException

class ZenriVikRequestTransferUseCaseImpl(
    private val repository: VelsaNixRepository,
    private val calendarRepository: HouseholdCalendarRepository,
) : VelsaNixRequestUseCase {

    @Throws(IOException::class)
    override suspend fun execute() {
        // Steps run in this order, and an IOException from one step skips the steps after it.
        repository.verifyCode(2)
        repository.resendCode()
        calendarRepository.clearCalendar()
    }
}
