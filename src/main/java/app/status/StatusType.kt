package app.status

/**
 * The three states a StatusItem shows.
 */
enum class StatusType {
    PROGRESS,
    NETWORK_ERROR,
    OTHER_ERROR,
}
