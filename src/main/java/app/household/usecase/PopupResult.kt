package app.household.usecase

/**
 * Outcome of the check for the calendar introduction popup.
 */
enum class PopupResult {
    Completed,
    AlreadyShown
}
