package logging

/**
 *  Logger - logging
 *
 */
abstract class Logger(
    // currently set logging level
    var level: LogLevel
) {
    // logging with specified level
    abstract fun log(level: LogLevel, msg: String)

    // check if specified logging level is enabled
    fun isEnabled(lvl: LogLevel): Boolean = level <= lvl

    // log if enabled - use message producing func
    fun logLazy(lvl: LogLevel, msg: () -> String) {
        // check log level
        if(isEnabled(lvl)) {
            // log it
            log(lvl, msg())
        }
    }

    // error
    fun error(msg: String) = logIfEnabled(LogLevel.ERROR, msg)

    // warning
    fun warning(msg: String) = logIfEnabled(LogLevel.WARNING, msg)

    // debug
    fun debug(msg: String) = logIfEnabled(LogLevel.DEBUG, msg)

    // info
    fun info(msg: String) = logIfEnabled(LogLevel.INFO, msg)

    /**
     * Same gate as logLazy, but msg is built even when filtered out; a level passes when it is at
     * or above the set one in LogLevel's order.
     */
    fun logIfEnabled(lvl: LogLevel, msg: String) {
        // check log level
        if(isEnabled(lvl)) {
            // log it
            log(lvl, msg)
        }
    }
}
