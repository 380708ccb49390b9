package jp.valnerio.manager.notification

import android.content.Context
import app.res.ids.AppConfig
import app.util2.HttpUtil
import app.util2.LogUtil
import dao.GeoDao
import jp.valnerio.worker.api.contentinfo.ResponseBody

/**
 * The bundled SDK's notification manager: one per process, holding the channel its notifications
 * are posted on and keeping the contents it notifies up to date.
 */
class BbNotificationManager private constructor(private val context: Context) {

    /** Channel the SDK posts its notifications on. */
    val channelId: String = AppConfig.getNotificationChannelId()

    /**
     * Asks the server for the current state of one content and stores it; a failed request or a
     * response without the content leaves the stored one as it is.
     */
    fun updateContentInfo(apiKey: String, userId: Long, contentId: Long) {
        val params = "key=$apiKey&userdevice_id=$userId&content_id=$contentId"
        val body = ResponseBody.fromJson(HttpUtil.postParameter(AppConfig.contentInfoUrl, params))
        if (body == null || !body.status.equals("ok", ignoreCase = true)) {
            LogUtil.logDebug(TAG, "updateContentInfo failed contentId:$contentId message:${body?.message}")
            return
        }
        val content = body.data?.content ?: return
        GeoDao.getInstance().saveContents(listOf(content))
    }

    companion object {
        private const val TAG = "BbNotificationManager"

        @Volatile
        private var instance: BbNotificationManager? = null

        fun getInstance(context: Context): BbNotificationManager {
            return instance ?: synchronized(this) {
                instance ?: BbNotificationManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
