package analytics

/**
 * Gives the current time in epoch milliseconds; SystemCurrentTimeGetter reads the system clock.
 */
interface CurrentTimeGetter {
    fun get(): Long
}

class SystemCurrentTimeGetter : CurrentTimeGetter {
    override fun get(): Long = System.currentTimeMillis()
}
