/*
 * Provides a top-level shortcut that fetches a named AppLogger from LogProvider.
 */
package app.logging

import logging.AppLogger
import logger.LogProvider

fun getLogger2(name: String): AppLogger = LogProvider.getLogger(name)
