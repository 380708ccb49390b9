package logging

import android.util.Log
import app.config.AppConfig

/**
 * Debug log of the app; writes only while AppConfig.loggingEnabled is set.
 */
object AppLogger {
    private const val DEFAULT_TAG = "CODE"

    val instance: Tagged get() = Tagged(DEFAULT_TAG)

    val logger: Tagged get() = Tagged(DEFAULT_TAG)

    fun log(message: String) = instance.log(message)

    class Tagged(private val tag: String) {
        fun tag(tag: String): Tagged = Tagged(tag)

        fun log(message: String) {
            if (AppConfig.loggingEnabled) Log.d(tag, message)
        }
    }
}
