package jp.valnerio.manager.notification

import android.content.Context
import app.res.ids.AppConfig

/**
 * The bundled SDK's notification manager: one per process, holding the channel its notifications
 * are posted on.
 */
class BbNotificationManager private constructor(private val context: Context) {

    /** Channel the SDK posts its notifications on. */
    val channelId: String = AppConfig.getNotificationChannelId()

    companion object {
        @Volatile
        private var instance: BbNotificationManager? = null

        fun getInstance(context: Context): BbNotificationManager {
            return instance ?: synchronized(this) {
                instance ?: BbNotificationManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
