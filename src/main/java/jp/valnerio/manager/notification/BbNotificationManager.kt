package jp.valnerio.manager.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.local.BeaconData
import app.local.GeofenceInfo
import app.local.LocalBeaconGroup
import app.local.LocalContents
import app.util2.LibraryUtil
import dao.HolidayDao
import event.BeaconEvent
import jp.valnerio.activity.BbPopupActivity
import jp.valnerio.activity.BbRichPushActivity
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.ContentSendSettingInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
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

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(channelId, "ValneRio", NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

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

    /** Ids of the contents the beacon's groups and user groups send on this event. */
    fun extractContentIds(beacon: BeaconData, event: BeaconEvent): List<Long> =
        contentsOf(beacon).filter { isForEvent(it.second, event) }.map { it.second.id }.distinct()

    /**
     * The contents to send now for the beacon on this event: enabled, for this event, within their
     * publication period and send settings, and not sent again within their popup interval.
     */
    fun extractContentInfosToNotify(beacon: BeaconData, event: BeaconEvent): List<ContentInfo> =
        toNotify(contentsOf(beacon), event)

    /** The same for a geofence, through its groups. */
    fun extractContentIds(geofence: GeofenceInfo, event: BeaconEvent): List<Long> =
        extractContentIds(BeaconData(groups = geofence.groups), event)

    fun extractContentInfosToNotify(geofence: GeofenceInfo, event: BeaconEvent): List<ContentInfo> =
        extractContentInfosToNotify(BeaconData(groups = geofence.groups), event)

    private fun toNotify(contents: List<Triple<Long, LocalContents, Long>>, event: BeaconEvent): List<ContentInfo> {
        val now = Calendar.getInstance()
        return contents
            .filter { (_, content) -> content.disabled == 0 && isForEvent(content, event) }
            .map { (userGroupId, content, groupId) -> LibraryUtil.toContentInfo(content, userGroupId, groupId) }
            .filter { isPublished(it, now) && isSendTime(it.sendSettings, now) && !isWithinPopupInterval(it) }
            .distinctBy { it.contentId }
    }

    /** Ids of the conditional contents of the beacon's or geofence's groups and user groups. */
    fun extractConditionalContentIds(beacon: BeaconData): List<Long> = conditionalContentsOf(beacon.groups).map { it.second.id }.distinct()

    fun extractConditionalContentIds(geofence: GeofenceInfo): List<Long> = conditionalContentsOf(geofence.groups).map { it.second.id }.distinct()

    fun extractConditionalContentIdsOnWholeGeofenceGroup(group: LocalBeaconGroup): List<Long> =
        conditionalContentsOf(listOf(group)).map { it.second.id }.distinct()

    /** The conditional contents to ask the server about now, chosen as extractContentInfosToNotify chooses. */
    fun extractConditionalContentInfosToNotify(beacon: BeaconData, event: BeaconEvent): List<ContentInfo> =
        toNotify(conditionalContentsOf(beacon.groups), event)

    fun extractConditionalContentInfosToNotify(geofence: GeofenceInfo, event: BeaconEvent): List<ContentInfo> =
        toNotify(conditionalContentsOf(geofence.groups), event)

    /** The same for the default group that every place belongs to. */
    fun extractConditionalContentInfosToNotifyOnWholeGeofenceGroup(): List<ContentInfo> {
        val group = GeoDao.getInstance().findDefaultBeaconGroup() ?: return emptyList()
        return toNotify(conditionalContentsOf(listOf(group)), BeaconEvent.ENTER)
    }

    private fun conditionalContentsOf(groups: List<LocalBeaconGroup>): List<Triple<Long, LocalContents, Long>> =
        groups.flatMap { group ->
            group.conditionalContents.map { Triple(0L, it, group.id) } +
                group.userGroups.flatMap { ug -> ug.conditionalContents.map { Triple(ug.rowId, it, group.id) } }
        }

    /** Posts the content as a notification; a tap opens its rich page, or else its popup. */
    fun registerBeaconContentNotification(beaconId: Long, content: ContentInfo) {
        val intent = if (content.richUrl.isNotEmpty()) {
            Intent(context, BbRichPushActivity::class.java)
                .putExtra(BbRichPushActivity.Companion.IntentKey.CONTENT_RICH_URL.key, content.richUrl)
        } else {
            Intent(context, BbPopupActivity::class.java)
                .putExtra(BbPopupActivity.Companion.IntentKey.DIALOG_TITLE.key, content.title)
                .putExtra(BbPopupActivity.Companion.IntentKey.DIALOG_MESSAGE.key, content.message)
        }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            context, content.contentId.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(content.title)
            .setContentText(content.message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(content.contentId.toInt(), notification)
        LogUtil.logDebug(TAG, "notified contentId:${content.contentId} beaconId:$beaconId")
        savePopupLog(content.contentId)
    }

    /** Records when the content was last sent, for its popup interval. */
    fun savePopupLog(contentId: Long) {
        popupLog.edit().putLong(contentId.toString(), System.currentTimeMillis()).apply()
    }

    private val popupLog = context.getSharedPreferences("jp.valnerio.popuplog", Context.MODE_PRIVATE)

    /** (user group id, content, group id) of each content of the beacon's groups and user groups. */
    private fun contentsOf(beacon: BeaconData): List<Triple<Long, LocalContents, Long>> =
        beacon.groups.flatMap { group ->
            group.contents.map { Triple(0L, it, group.id) } +
                group.userGroups.flatMap { ug -> ug.contents.map { Triple(ug.rowId, it, group.id) } }
        }

    /** A content's popup event is the event's value, or 0 for every event. */
    private fun isForEvent(content: LocalContents, event: BeaconEvent): Boolean =
        content.contentPopupEvent == 0 || content.contentPopupEvent == event.value

    /** Publication bounds are "yyyy-MM-dd HH:mm:ss" texts; an empty one leaves that side open. */
    private fun isPublished(content: ContentInfo, now: Calendar): Boolean {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now.time)
        return (content.pubFrom.isEmpty() || content.pubFrom <= time) && (content.pubTo.isEmpty() || time <= content.pubTo)
    }

    /**
     * With no send settings any time will do; else one setting must name today's day ("Mon",...;
     * empty for every day) and hold now between its "HH:mm" start and end, today being neither a
     * national holiday it excludes nor one of its excluded "yyyy-MM-dd" dates.
     */
    private fun isSendTime(settings: List<ContentSendSettingInfo>, now: Calendar): Boolean {
        if (settings.isEmpty()) return true
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.time)
        val minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        val day = LibraryUtil.getDayName(now.get(Calendar.DAY_OF_WEEK))
        return settings.any { setting ->
            val start = LibraryUtil.parseHhmmToMinutes(setting.popupStartTime)
            val end = LibraryUtil.parseHhmmToMinutes(setting.popupEndTime)
            (setting.popupDay.isEmpty() || setting.popupDay.split(",").any { it.trim() == day })
                && (start < 0 || start <= minutes) && (end < 0 || minutes <= end)
                && !(setting.nopopNatlHoliday == 1 && HolidayDao.getInstance().isHoliday(today))
                && setting.nopopDate.split(",").none { it.trim() == today }
        }
    }

    /** popupInterval is in minutes; 0 sends every time. */
    private fun isWithinPopupInterval(content: ContentInfo): Boolean {
        if (content.popupInterval <= 0) return false
        val last = popupLog.getLong(content.contentId.toString(), 0L)
        return last > 0 && System.currentTimeMillis() - last < content.popupInterval * 60_000L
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
