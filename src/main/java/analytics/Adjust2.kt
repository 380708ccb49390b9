package analytics

/**
 * Sends the app's install-attribution events; Adjust2Impl sends them through EventTracker.
 */
interface Adjust2 {
    fun trackSignUp()

    // p06e: the pre-purchase scan
    fun trackScan()
}
