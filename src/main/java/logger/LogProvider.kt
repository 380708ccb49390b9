package logger

import logging.AppLogger

/**
 * Hands out the app's debug logger; every name shares the one log of AppLogger.
 */
object LogProvider {
    fun getLogger(name: String): AppLogger = AppLogger
}
