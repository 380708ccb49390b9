/*
 * Looks up the Asia/Tokyo zone through the JDK TimeZone registry.
 */
package analytics

import java.util.TimeZone

fun getTokyoTimeZone(): TimeZone = TimeZone.getTimeZone("Asia/Tokyo")
