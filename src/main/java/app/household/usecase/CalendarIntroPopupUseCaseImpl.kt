package app.household.usecase

import app.preference.PreferenceStore

/**
 * The view model shows the calendar introduction on AlreadyShown and marks it shown when the
 * overlay closes, so AlreadyShown is answered until the introduction has been marked shown.
 */
class CalendarIntroPopupUseCaseImpl(private val pref: PreferenceStore) : CalendarIntroPopupUseCase {
    override suspend fun execute(): PopupResult =
        if (pref.isCalendarV2IntroductionShown()) PopupResult.Completed else PopupResult.AlreadyShown
}
