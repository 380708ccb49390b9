/*
 * Saves an income entry and then refetches calendar data from its date. A zero id means a new
 * income, which is added. A non-zero id means an existing one, which is updated.
 */
package app.pelrario

import app.repository.HouseholdCalendarRepository
import app.repository.IncomeV2Repository
import jp.cyrinix.code.model.YMD

class PelraRioV2SubmitUseCaseImpl(
    private val incomeV2Repository: IncomeV2Repository,
    private val calendarRepository: HouseholdCalendarRepository,
) : PelraRioV2SubmitUseCase {
    override suspend fun execute(
        id: Long,
        categoryId: Int,
        amount: Long,
        date: YMD,
        memo: String,
        endDate: YMD?,
    ) {
        // A non-zero id means an existing income is being edited
        val isUpdate = (id != 0L)
        if (isUpdate) {
            incomeV2Repository.updateIncome(id, categoryId, amount, date, memo)
            // Only updates pass endDate through, and it may itself be null.
            calendarRepository.fetchRange(date, endDate)
        } else {
            // A new income gets no id from the caller, and its refetch never uses endDate.
            incomeV2Repository.addIncome(categoryId, amount, date, memo)
            calendarRepository.fetchRange(date, null)
        }
    }
}
