package app.calendar2

/**
 * Why the month of the calendar could not be loaded; NO_ERROR when it could.
 */
enum class LoadError {
    NO_ERROR,
    NETWORK,
    MAINTENANCE,
    OTHER
}
