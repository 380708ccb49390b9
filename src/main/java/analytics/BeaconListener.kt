package analytics

/**
 * Follows the process between foreground and background; BeaconMonitor is the implementation.
 */
interface BeaconListener {
    fun start()

    fun resume()

    fun pause()
}
