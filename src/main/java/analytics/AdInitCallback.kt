package analytics

/**
 * Told how the ad SDK start-up ended: the time it took, or that it failed.
 */
interface AdInitCallback {
    fun onSuccess(initTime: Long)

    fun onFailure()
}
