package analytics

/**
 * Gives the current time in epoch milliseconds; SystemCurrentTimeGetter reads the system clock.
 */
interface CurrentTimeGetter {
    fun get(): Long

    /** The same clock under the name the receipt and pre-purchase use cases call. */
    fun currentTimeMillis(): Long = get()

    /** The same clock under the name the e-money exchange's birthday check calls. */
    fun getCurrentTimeMillis(): Long = get()
}

class SystemCurrentTimeGetter : CurrentTimeGetter {
    override fun get(): Long = System.currentTimeMillis()
}
