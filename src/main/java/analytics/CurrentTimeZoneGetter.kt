package analytics

import java.util.TimeZone

/**
 * Gives the time zone dates are shown in; DefaultTimeZoneProvider is the implementation.
 */
interface CurrentTimeZoneGetter {
    fun get(): TimeZone
}
