/*
 * Supplies a Logger whose log method discards every message it receives.
 */
package logging

class NoOpLogger : Logger(LogLevel.NONE) {
    override fun log(level: LogLevel, msg: String) = Unit
}
