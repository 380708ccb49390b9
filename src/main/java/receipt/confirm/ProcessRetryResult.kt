/*
 * The two ways a retry request ends: completed or refused.
 */
package receipt.confirm

sealed class ProcessRetryResult {
    object Completed : ProcessRetryResult()
    object TooManyRetries : ProcessRetryResult()
}
