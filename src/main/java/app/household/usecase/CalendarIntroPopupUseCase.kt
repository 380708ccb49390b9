package app.household.usecase

/**
 * Decides whether the calendar introduction popup is to be shown.
 */
interface CalendarIntroPopupUseCase {
    suspend fun execute(): PopupResult
}
