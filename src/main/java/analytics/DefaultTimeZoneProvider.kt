/*
 * Supplies the JVM's default time zone as the CurrentTimeZoneGetter, reading it again on each
 * call.
 */
package analytics

import java.util.TimeZone

class DefaultTimeZoneProvider : CurrentTimeZoneGetter {
    override fun get(): TimeZone {
        return TimeZone.getDefault()
    }
}
