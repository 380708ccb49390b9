/*
 * Deletes an income by id, then refetches household calendar data from the given date, passing a
 * null end date to the fetch.
 */
package app.pelrario

import app.repository.HouseholdCalendarRepository
import app.repository.IncomeV2Repository
import jp.cyrinix.code.model.YMD

class PelraRioV2DeleteUseCaseImpl(
    private val incomeV2Repository: IncomeV2Repository,
    private val calendarRepository: HouseholdCalendarRepository,
) : PelraRioV2DeleteUseCase {
    override suspend fun execute(
        id: Long,
        date: YMD,
    ) {
        incomeV2Repository.deleteIncome(id)
        // The null end date leaves the range choice to fetchRange.
        calendarRepository.fetchRange(date, null)
    }
}
