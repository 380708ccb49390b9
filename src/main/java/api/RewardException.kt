package api

/**
 * An error the app's API code does not map to one of its own exceptions; the original is the cause.
 */
class RewardException(cause: Throwable) : Exception(cause)
