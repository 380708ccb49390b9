/*
 * Redoes a transfer request: verifies with a code picked by connectivity, resends the code, then
 * clears the household calendar, always in that order.
 */
package galdavo

import app.model.ConnectionStatus
import app.repository.HouseholdCalendarRepository
import app.repository.VerificationRepository

/**
 * 移行リトライ
 */
internal class VelsaNixRedoRequestTransferUseCaseImpl(
    private val velsaNixRepository: VerificationRepository,
    private val calendarRepository: HouseholdCalendarRepository
) : VelsaNixRedoUseCase {
    override suspend fun execute(connectionStatus: ConnectionStatus) {
        // A connected status passes 2 to verifyCode, any other status passes 1.
        if (connectionStatus.isConnected()) {
            velsaNixRepository.verifyCode(2)
        }
        else {
            velsaNixRepository.verifyCode(1)
        }
        // Runs after verifyCode in both branches; an exception from an earlier call skips the
        // later ones, calendar clearing included.
        velsaNixRepository.resendCode()
        calendarRepository.clearCalendar()
    }
}
