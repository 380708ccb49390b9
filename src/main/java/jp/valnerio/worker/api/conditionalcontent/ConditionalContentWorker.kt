/*
 * Checks conditional content for the user's current beacons, entered geofences and the default
 * beacon group, and asks the server whether each content's condition is now satisfied. doWork
 * loads the API key and user id from settings and the location from the work input, then fills the
 * key, userId, latitude and longitude fields that getConditionalContent later sends, so the check
 * methods only work after doWork has set them. Each check method builds group lists and passes
 * them to fireConditionalContent, which skips content whose stored expiry has not passed and
 * queries the rest. When a condition is satisfied, the worker may post a notification, calls the
 * delegate on the main thread and stores the new expiry.
 */
package jp.valnerio.worker.api.conditionalcontent

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import event.BeaconEvent
import app.local.BeaconData
import app.local.GeofenceInfo
import app.res.ids.AppConfig
import app.util2.HttpUtil
import app.util2.LibraryUtil
import app.util2.LogUtil
import dao.BbSettingsDao
import dao.CachedBeaconDao
import dao.GeoDao
import dao.SdkConfigDao
import dao.UserStatusDao
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.ContentSendSettingInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.manager.notification.BbNotificationManager
import jp.valnerio.worker.api.Content
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ConditionalContentWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    private val bbManager: BbManager = BbManager.getInstance(context)
    private val notificationManager: BbNotificationManager = BbNotificationManager.getInstance(context)

    /**
     * Set by doWork and read by getConditionalContent for the POST body; if doWork returns early
     * they keep these defaults.
     */
    private var key: String = ""
    private var userId: Long = 0
    private var latitude = 0.0
    private var longitude = 0.0

    /**
     * Runs at construction, so it comes before any DAO access in doWork.
     */
    init {
        SQLiteManager.init(context)
    }

    // ビーコンの入場時の条件付きコンテンツ情報テーブルを検索する
    private fun checkConditionalContentOnBeacon(beacon: BeaconData) {
        LogUtil.logDebug(TAG, "checkConditionalContentOnBeacon beacon:" + beacon.id)

        // 条件付きコンテンツのリストを取得
        val list = notificationManager.extractConditionalContentInfosToNotify(beacon, BeaconEvent.ENTER)
        // Groups are mapped one to one, while user groups are flattened across all groups: two
        // groups holding 3 and 1 user groups give 2 GroupInfo and 4 UserGroupInfo.
        val groups = beacon.groups.map {
            LibraryUtil.toGroupInfo(it)
        }
        val userGroups : MutableList<UserGroupInfo> = mutableListOf()
        beacon.groups.forEach{
            userGroups.addAll(it.userGroups.map {
                LibraryUtil.toUserGroupInfo(it)
            })
        }
        // The beacon id becomes the id reported to the delegate, unless masking replaces it with
        // 0.
        fireConditionalContent(list, beacon.id, groups, userGroups)
    }

    // ジオフェンスの入場時の条件付きコンテンツ情報テーブルを検索する
    private fun checkConditionalContentOnGeofence(geofence: GeofenceInfo) {
        LogUtil.logDebug(TAG, "checkConditionalContentOnGeofence geofence:" + geofence.id)

        // 条件付きコンテンツのリストを取得
        val list = notificationManager.extractConditionalContentInfosToNotify(geofence, BeaconEvent.ENTER)
        val groups = geofence.groups.map {
            LibraryUtil.toGroupInfo(it)
        }
        val userGroups : MutableList<UserGroupInfo> = mutableListOf()
        geofence.groups.forEach {
                userGroups.addAll(it.userGroups.map {
                    LibraryUtil.toUserGroupInfo(it)
                })
        }
        // The geofence id is passed in the beaconId slot, so it is what the notification and the
        // delegate receive.
        fireConditionalContent(list, geofence.id, groups, userGroups)
    }

    // ジオフェンスのDefaultBeaconGroupの条件付きコンテンツ情報テーブルを検索する
    private fun checkConditionalContentOnWholeGeofenceGroup() {
        LogUtil.logDebug(TAG, "checkConditionalContentOnWholeGeofenceGroup")
        // With no default group stored, nothing is queried.
        val beaconGroup = GeoDao.getInstance().findDefaultBeaconGroup()
        if (beaconGroup != null) {
            LogUtil.logDebug(TAG, "全国配信ジオフェンスグループ $beaconGroup")

            // 条件付きコンテンツのリストを取得
            val list = notificationManager.extractConditionalContentInfosToNotifyOnWholeGeofenceGroup()
            val groups = listOf(LibraryUtil.toGroupInfo(beaconGroup))
            val userGroups: List<UserGroupInfo> = beaconGroup.userGroups.map {
                LibraryUtil.toUserGroupInfo(it)
            }
            // 0 is passed as the id because this content is not tied to any one beacon or
            // geofence.
            fireConditionalContent(list, 0, groups, userGroups)
        }
    }

    private fun fireConditionalContent(contentInfoList: List<ContentInfo>, beaconId: Long, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>) {
        LogUtil.logDebug(TAG, "fireConditionalContent beaconId:" + beaconId + " contents:" + contentInfoList.size)

        // Uses epoch seconds to match conditionalContentExpires. With expires 1000, now 1001
        // queries, while now 1000 skips because the test is strictly greater.
        val now = System.currentTimeMillis() / 1000

        // コンテンツの数だけ条件付きコンテンツの問い合わせを行う
        for (c in contentInfoList) {
            // Content not found locally is skipped without a log.
            val content = GeoDao.getInstance().findContentById(c.contentId)
            if (content != null) {
                if (now > content.conditionalContentExpires) {
                    this.getConditionalContent(c.contentId, beaconId, c.groupId, c.userGroupId, groups, userGroups)
                } else {
                    LogUtil.logDebug(
                        TAG,
                        "有効期限前なので問い合わせskip contentId:" + c.contentId
                    )
                }
            }
        }
    }

    /**
     * Makes a blocking network call on the worker thread, once per content id.
     */
    private fun getConditionalContent(contentId: Long, beaconId: Long, groupId: Long, userGroupId: Long, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>) {
        LogUtil.logDebug(
            TAG, "getConditionalContent" +
                " conetntId:" + contentId +
                "  beaconId:" + beaconId +
                "  groupId:" + groupId +
                "  userGroupId:" + userGroupId +
                "  latitude:" + latitude +
                " longitude:" + longitude
        )

        // ホストに送信し、返答を取得する
        val param = "key=" + key + "&userdevice_id=" + userId + "&lat=" + latitude + "&lng=" + longitude + "&content_id=" + contentId
        // A null reply makes ResponseBody.fromJson return null, which ends here.
        val json: JSONObject? = HttpUtil.postParameter(AppConfig.getBaseUrl(), param)
        val response = ResponseBody.fromJson(json)

        // 結果表示
        if (response == null) {
            LogUtil.logDebug(TAG, "response.body is null.")
            return
        }
        // The status is compared case-insensitively; any other status logs the raw JSON and stores
        // no new expiry.
        if (!response.status.equals("ok", ignoreCase = true)) {
            LogUtil.logDebug(TAG, "" + json)
            return
        }

        val data = response.data
        LogUtil.logDebug(TAG, "onPostExecute data:" + data)
        if (data != null) {
            // Returns without updating the expiry, so the next run queries this content again.
            if (!data.conditionSatisfied) {
                return
            }
            // Null if the reply had no content or the content is no longer stored locally.
            val contentInfo = data.content?.let { getContentInfo(it, groupId, userGroupId) }
            if (contentInfo == null) {
                LogUtil.logDebug(TAG, "invalid contentInfo.")
                return
            }
            // The notification needs both auto-notify and an enabled channel, but the delegate
            // below is called either way.
            if (bbManager.isAutoNotifyBeaconContent) {
                if (LibraryUtil.isNotificationChannelEnabled(context, notificationManager.channelId)) {
                    notificationManager.registerBeaconContentNotification(beaconId, contentInfo)
                }
            }

            // ビーコンIDをマスクする設定の場合は0を通知する
            var pubBeaconId = 0L
            // When maskBeaconId is 1, the delegate receives 0 instead of the real id.
            if (!UserStatusDao.getInstance().getUserStatus().maskBeaconId.equals(1)) {
                pubBeaconId = beaconId
            }

            // A new main-thread scope is made for each call. The launch returns at once, so
            // updateContent below can run before the delegate does.
            val scope = CoroutineScope(
                Dispatchers.Main
            )
            scope.launch {
                bbManager.conditionalContentDelegate?.didConditionalContentSatisfied(pubBeaconId, groups, userGroups, listOf(contentInfo))
            }
            // Stores the server's expiry, which fireConditionalContent later compares against the
            // current time to decide whether to query again.
            GeoDao.getInstance().updateContent(contentId, data.expires)
        } else {
            // Reached when ResponseData.fromJson threw and returned null for a "data" object that
            // was present.
            LogUtil.logDebug(TAG, "response.body parse error.")
        }
    }

    /**
     * Merges the server's content fields with the send settings stored locally for that content. A
     * missing popup interval becomes 0.
     */
    private fun getContentInfo(c: Content, groupId: Long, userGroupId: Long): ContentInfo? {
        val content = GeoDao.getInstance().findContentById(c.contentId)
        if(content != null) {
            return ContentInfo(
                c.contentId,
                c.contentUrlAndroid,
                c.contentRichUrlAndroid,
                c.contentImgUrlAndroid,
                c.contentTitle,
                c.contentMsg,
                c.contentThumbnailRectAndroid,
                c.contentPopupInterval ?: 0,
                c.contentPopupEvent,
                c.contentBatteryThreshold,
                c.contentPubFrom,
                c.contentPubTo,
                content.sendSettings.map {
                    ContentSendSettingInfo(it.popupDay, it.popupStartTime, it.popupEndTime, it.isNopopNatlholiday, it.nopopDate)
                },
                groupId,
                userGroupId
            )
        }
        return null
    }

    /**
     * Runs the prerequisite checks in order and returns the first failure with its reason in the
     * output data. After that come beacons, then geofences, then the default group.
     */
    override fun doWork(): Result {
        LogUtil.logDebug(TAG, "条件付きコンテンツ情報取得開始")

        val bbSettings = BbSettingsDao.getInstance().getBbSettings()
        val userStatus = UserStatusDao.getInstance().getUserStatus()
        val sdkConfig = SdkConfigDao.getInstance().getSdkConfig()

        // inウィットの処理
        key = bbSettings.apiKey
        userId = bbSettings.userId
        // Missing inputs default to 0.0 for the coordinates and 0 for timelag.
        latitude = inputData.getDouble(ConditionalContentInputKeys.LATITUDE.key, 0.0)
        longitude = inputData.getDouble(ConditionalContentInputKeys.LONGITUDE.key, 0.0)
        val timelag = inputData.getInt(ConditionalContentInputKeys.TIMELAG.key, 0)

        // キーがロードされていないなら何もしない
        if (key.isEmpty()) {
            return Result.failure(workDataOf(ConditionalContentOutputKeys.FAILURE_REASON.key to "Not found API Key."))
        }
        if(userStatus.apikeyAuthorized != 1) {
            return Result.failure(workDataOf(ConditionalContentOutputKeys.FAILURE_REASON.key to "Not authrised."))
        }
        if (userId == 0L) {
            return Result.failure(workDataOf(ConditionalContentOutputKeys.FAILURE_REASON.key to "Not found userId."))
        }
        // Passes if either an agreement timestamp is stored or the SDK config says the terms are
        // agreed.
        if (bbSettings.agreementTimeStamp == 0L && !sdkConfig.isTermsAgreed) {
            return Result.failure(workDataOf(ConditionalContentOutputKeys.FAILURE_REASON.key to "Not agree to the terms."))
        }
        // With a limit of 300, a timelag of 300 passes and 301 fails.
        if (timelag > sdkConfig.locationAgeLimit) {
            return Result.failure(workDataOf(ConditionalContentOutputKeys.FAILURE_REASON.key to "Location is too old."))
        }

        // ビーコンの処理
        val targetBeaconDaos = CachedBeaconDao.getInstance().getAllBeacons()
        // Only cached beacons that are still found as target beacons are processed.
        for (dao in targetBeaconDaos) {
            val targetBeaconDao = GeoDao.getInstance().findTargetBeacon(dao.beaconId)
            if (targetBeaconDao != null) {
                val contentIds = BbNotificationManager.getInstance(context).extractConditionalContentIds(targetBeaconDao)
                for (contentId in contentIds) {
                    // Content info is updated for every conditional content id before the check
                    // for that beacon runs.
                    BbNotificationManager.getInstance(context).updateContentInfo(key, userId, contentId)
                }

                // The beacon is read again after the updates; the non-null test above is what the
                // `!!` relies on.
                val beacon = GeoDao.getInstance().findTargetBeacon(dao.beaconId)
                checkConditionalContentOnBeacon(beacon!!)
            }
        }

        // ジオフェンスの処理
        val geofences: List<GeofenceInfo> = GeoDao.getInstance().getAllGeofences().filterNotNull()
        for (geofence in geofences) {
            // Only geofences that have been entered and not yet exited are checked.
            if (geofence.isNotifiedEnter && !geofence.isNotifiedExit) {
                val contentIds = BbNotificationManager.getInstance(context).extractConditionalContentIds(geofence)
                for (contentId in contentIds) {
                    BbNotificationManager.getInstance(context).updateContentInfo(key, userId, contentId)
                }
                val geofenceInfo: GeofenceInfo? = GeoDao.getInstance().findGeofence(geofence.id)
                // The geofence is re-read by id after the updates, and the `!!` assumes it is
                // still stored.
                checkConditionalContentOnGeofence(geofenceInfo!!)
            }
        }

        // 全国配信ジオフェンスグループの条件付きコンテンツ情報取得
        val beaconGroup = GeoDao.getInstance().findDefaultBeaconGroup()
        if (beaconGroup != null) {
            val contentIds: List<Long> =
                BbNotificationManager.getInstance(context).extractConditionalContentIdsOnWholeGeofenceGroup(beaconGroup)
            for (contentId in contentIds) {
                BbNotificationManager.getInstance(context).updateContentInfo(key, userId, contentId)
            }
            checkConditionalContentOnWholeGeofenceGroup()
        }
        // Returns success even if individual requests failed or were skipped.
        return Result.success()
    }

    companion object {
        const val NAME = "jp.valnerio.worker.api.apikey.ConditionalContentWorker"
        private const val TAG = "ConditionalContentWorker"
    }
}
