/*
 * Runs as a WorkManager job that fetches the beacon list from the server and stores its contents
 * locally. doWork blocks overlapping runs with a RUNNING/STOP flag and a lock start time, both
 * kept in the default SharedPreferences. It then checks the stored API key, authorization and
 * device registration, posts the location and range parameters, and passes the JSON to
 * onPostExecute. onPostExecute parses the JSON through ResponseBody and writes the interval,
 * range, user status, holidays and geo data. Each return after the flag is set resets it to STOP,
 * and a later run clears a flag left RUNNING for more than three minutes.
 */
package jp.valnerio.worker.api.beacon

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dao.BbSettingsDao
import dao.GeoDao
import dao.HolidayDao
import dao.SdkConfigDao
import dao.UserStatusDao
import app.res.ids.AppConfig
import app.util2.HttpUtil
import app.util2.LogUtil
import app.util2.PrefsUtil
import prefs.PreferenceLongDelegate
import prefs.PreferenceStringDelegate
import state.SendLogState as BarcodeRemoteDataStore
import jp.valnerio.manager.database.SQLiteManager
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class BeaconWorker(private val context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    companion object {
        const val NAME = "jp.valnerio.worker.api.beacon.BeaconWorker"

        private const val TAG = "BeaconWorker"

        private const val KEY_MONITORRING_BEACONS_STATUS   = "key.bb.workmanager.monitoringbeacons.status"

        private const val KEY_MONITORRING_BEACONS_LOCK_START_TIME_IN_MILLIS   = "key.bb.workmanager.monitoringbeacons.lockStartTimeInMillis"

        /**
         * This is 180,000 ms, or three minutes; a RUNNING flag older than this is treated as
         * stale.
         */
        private const val MAX_LOCK_TIME_IN_MILLIS = 1000 * 60 * 3
    }

    private val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The flag lives in SharedPreferences rather than in memory, so every new worker instance sees
     * the value the previous run left.
     */
    private var runningMonitoringBeaconsWorker: String by PreferenceStringDelegate(pref, KEY_MONITORRING_BEACONS_STATUS, "")

    /**
     * The time the current lock was taken; it is only compared when the flag is found RUNNING.
     */
    private var lockStartTimeInMillis: Long by PreferenceLongDelegate(pref, KEY_MONITORRING_BEACONS_LOCK_START_TIME_IN_MILLIS, 0)

    init {
        // Initialized in the constructor, so the DAO calls in doWork and onPostExecute run after
        // it.
        SQLiteManager.init(context)
    }

    override fun doWork(): Result {

        LogUtil.logTrace(TAG, "BeaconWorker.doWork() ビーコンリスト取得開始")

        // 前回の起動状態チェック
        if (runningMonitoringBeaconsWorker == BarcodeRemoteDataStore.RUNNING.value) {
            LogUtil.logTrace(TAG, "既に起動中のため中断")

            // ３分以上ロックしていたら解除
            if (System.currentTimeMillis() - lockStartTimeInMillis > MAX_LOCK_TIME_IN_MILLIS) {
                LogUtil.logTrace(TAG, "長時間ロックされているため解除")
                runningMonitoringBeaconsWorker = BarcodeRemoteDataStore.STOP.value
            }

            return Result.success()
        }
        // The flag and the start time are written before the checks below, so each early return
        // from here on must reset the flag itself.
        runningMonitoringBeaconsWorker = BarcodeRemoteDataStore.RUNNING.value
        // 起動タイミングを記録
        lockStartTimeInMillis = System.currentTimeMillis()

        val bbSettings = BbSettingsDao.getInstance().getBbSettings()
        val userStatus = UserStatusDao.getInstance().getUserStatus()

        // Both values default to 0 when the caller omits them; beaconId is sent as detect, and a
        // forceUpdate of 0 means a non-forced refresh.
        val beaconId = inputData.getInt(BeaconInputKeys.DETECTED_BEACON_ID.key, 0)
        val forceUpdate = inputData.getInt(BeaconInputKeys.FORCE_UPDATE.key, 0)

        // api_key がなければ終了
        if (bbSettings.apiKey.isEmpty() == true) {
            runningMonitoringBeaconsWorker = BarcodeRemoteDataStore.STOP.value
            return Result.failure(
                workDataOf(
                    BeaconOutputKeys.FAILURE_REASON.key to "Not found API Key."
                )
            )
        }

        // APIキーの認証が取れてなければ終了
        if (userStatus.apikeyAuthorized != 1) {
            runningMonitoringBeaconsWorker = BarcodeRemoteDataStore.STOP.value
            return Result.failure(
                workDataOf(
                    BeaconOutputKeys.FAILURE_REASON.key to "Not authrised."
                )
            )
        }

        // 端末登録がされていなかったら取得しない
        if (bbSettings.userId == 0L) {
            runningMonitoringBeaconsWorker = BarcodeRemoteDataStore.STOP.value
            return Result.failure(
                workDataOf(
                    BeaconOutputKeys.FAILURE_REASON.key to "Not register device."
                )
            )
        }

        // ビーコンが存在するのに強制更新以外は中断
        if (forceUpdate == 0 && GeoDao.getInstance().countTargetBeacons() > 0) {
            // A non-forced run only fetches when no target beacons are stored; when any are stored
            // it ends as success, not failure.
            LogUtil.logDebug(NAME, "force_update==0 かつビーコンリストが存在するので無視")
            runningMonitoringBeaconsWorker = BarcodeRemoteDataStore.STOP.value
            return Result.success()    // 無視
        }

        // This is the range saved from the previous response in onPostExecute, so the server sets
        // the range used by the next request.
        val range = PrefsUtil.getInt2(context, AppConfig.PREF_FILE_NAME, AppConfig.PREF_KEY_RANGE)

        // The key comes first, so logging only the text after the first "&" drops it:
        // "key=K&userdevice_id=5&lat=..." is logged as "userdevice_id=5&lat=...".
        val param = "key=" + bbSettings.apiKey + "&userdevice_id=" + bbSettings.userId + "&lat=" + userStatus.lastLat + "&lng=" + userStatus.lastLon + "&range=" + range + "&detect=" + beaconId

        // API キーはログに出さない
        LogUtil.logTrace(TAG, "BeaconWorker param: " + param.substringAfter("&"))

        // A null result still reaches onPostExecute, where ResponseBody.fromJson(null) returns
        // null and the run fails.
        val json = HttpUtil.postParameter(AppConfig.BEACON_LIST_URL, param)

        // The flag is released before parsing; onPostExecute resets it again on each of its
        // returns.
        runningMonitoringBeaconsWorker = BarcodeRemoteDataStore.STOP.value

        LogUtil.logDebug(TAG, "ビーコンリスト取得終了")

        return onPostExecute(json)
    }

    /**
     * Fails when the body is missing or cannot be parsed, or when status is not "OK". A missing
     * data payload is still a success.
     */
    fun onPostExecute(json: JSONObject?): Result {
        // The status and message come from the parsed body, while the log line and the saved text
        // below read the raw "data" object from json.
        val response = ResponseBody.fromJson(json)
        if (response == null) {
            runningMonitoringBeaconsWorker = BarcodeRemoteDataStore.STOP.value
            return Result.failure(
                workDataOf(
                    BeaconOutputKeys.FAILURE_REASON.key to "response.body is null."
                )
            )
        }

        // Any status other than exactly "OK" fails, with the server message as the reason; that
        // message may be null.
        if (response.status != "OK") {
            runningMonitoringBeaconsWorker = BarcodeRemoteDataStore.STOP.value
            return Result.failure(
                workDataOf(
                    BeaconOutputKeys.FAILURE_REASON.key to response.message,
                )
            )
        }

        // Read again after the request, so the coordinates logged and saved below are the ones
        // stored when the response arrives.
        val userStatus = UserStatusDao.getInstance().getUserStatus()

        LogUtil.logTrace(TAG, "BeaconWorker.onPostExecute json:" + json?.optJSONObject("data"))

        if (SdkConfigDao.getInstance().getSdkConfig().isBeaconListLogEnabled == 1) {
            // The saved text has three lines: a timestamp in the device's default time zone, then
            // "lat,lon", then the data object.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

            // ログを保存
            SdkConfigDao.getInstance().updateBeaconListJson(
                sdf.format(Date()) + "\n" + userStatus.lastLat + "," + userStatus.lastLon + "\n" + json?.optJSONObject(
                    "data"
                )
            )
        }

        val data = response.data
        // When data is absent the run still succeeds, but nothing local changes, including the
        // last update position and time written at the end of this block.
        if (null != data) {
            // The interval is stored only when positive, but the range is stored when zero or
            // above. So an interval of 0 keeps the previous value, while a range of 0 replaces it.
            if (0 < data.interval) {
                LogUtil.logDebug(TAG, "next interval:" + data.interval)

                PrefsUtil.putInt2(context, AppConfig.PREF_FILE_NAME, AppConfig.PREF_KEY_INTERVAL, data.interval)
            }

            if (0 <= data.range) {
                PrefsUtil.putInt2(context, AppConfig.PREF_FILE_NAME, AppConfig.PREF_KEY_RANGE, data.range)
            }

            // ユーザーステータスを保存
            UserStatusDao.getInstance().updateUserStatus(
                data.locationDistanceThreshold,
                data.maskBeaconId,
                data.maskRssi,
                data.attributeParams,
                lastGeofenceStartTime = 0L
            )

            // 祝日情報更新
            HolidayDao.getInstance().replaceHolidays(data.holiday)

            // BBデータ更新
            GeoDao.getInstance().run {
                // Contents and user groups are saved first; the default beacon group is deleted
                // only after that, and before the new groups, geofences and beacons are written.
                saveContents(data.contents)
                saveUserGroups(data.usergroups)

                // デフォルトのビーコングループを削除
                deleteDefaultBeaconGroup()

                saveBeaconGroups(data.groups)
                saveGeofences(data.geofences)
                saveBeacons(data.beacons)
            }

            // 最後に位置を更新
            UserStatusDao.getInstance().updateUserStatus(
                beaconUpdateLon = userStatus.lastLon,
                beaconUpdateLat = userStatus.lastLat,
                lastBeaconListUpdateTime = System.currentTimeMillis(),
            )
        }

        runningMonitoringBeaconsWorker = BarcodeRemoteDataStore.STOP.value

        LogUtil.logDebug(TAG, "ビーコンリスト取得終了")

        return Result.success()
    }

}
