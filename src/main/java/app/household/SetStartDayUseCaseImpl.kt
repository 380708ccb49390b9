/*
 * Stores a new start day, then clears the household calendar. The clear runs on every call, even
 * when the value does not change.
 */
package app.household

import app.preference.PreferenceStore
import app.repository.HouseholdCalendarRepository

class SetStartDayUseCaseImpl(
    private val pref: PreferenceStore,
    private val calendarRepository: HouseholdCalendarRepository,
) : SetStartDayUseCase {

    override suspend fun setStartDay(startDay: Int) {
        pref.setStartDay(startDay)
        calendarRepository.clearCalendar()
    }
}
