/*
 * Reads a prefixed integer system property, using the default when it is missing, denied by a
 * SecurityException, or not an integer.
 */
package config

internal fun readIntProperty(name: String, defaultValue: Int): Int {
    val value = try {
        System.getProperty("io.ktor.utils.io.$name")
    } catch (cause: SecurityException) {
        null
    }

    return value?.toIntOrNull() ?: defaultValue
}
