package jp.valnerio.worker.api.log

import state.SendLogState
import app.local.LocalBeaconLog
import app.local.LocalContentsLog
import app.local.LocationLog
import app.res.ids.AppConfig
import app.util2.HttpUtil
import app.util2.LibraryUtil
import app.util2.LogUtil
import app.util2.PermissionUtil
import dao.BbSettingsDao
import dao.LogDatabase
import dao.SdkConfigDao
import dao.UserStatusDao
import android.content.Context
import android.os.Build
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.manager.notification.BbNotificationManager
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import prefs.PreferenceLongDelegate
import prefs.PreferenceStringDelegate

class SendLogWorker(private val context: Context, workerParameters: WorkerParameters): Worker(context, workerParameters) {

    private val pref = PreferenceManager.getDefaultSharedPreferences(context)
    private var runningSendLogWorker: String by PreferenceStringDelegate(pref, KEY_SEND_LOG_STATUS, "")
    private var lockStartTimeInMillis: Long by PreferenceLongDelegate(pref, KEY_SEND_LOG_LOCK_START_TIME_IN_MILLIS, 0)

    init {
        SQLiteManager.init(context)
    }

    /**
     * Fixed when the worker is created and in seconds, unlike the millisecond times used elsewhere
     * in this class.
     */
    val mLogSendTime = System.currentTimeMillis() / 1000  // 秒単位のタイムスタンプ

    override fun doWork(): Result {
        LogUtil.logTrace(TAG, "SendLogWorker.doWork() ログ送信開始")
        // A flag in shared preferences is the lock, so it outlives this worker object and is seen
        // by every SendLogWorker run in the same process or a later one. While it reads RUNNING,
        // this run sends nothing and reports success.
        if (runningSendLogWorker == SendLogState.RUNNING.value) {  // 起動中の場合
            LogUtil.logTrace(TAG, "SendLogWorker: 既に起動中のため中断")

            // A lock older than 3 minutes is only cleared here. This run still returns without
            // sending, and the next run takes the lock.
            if (System.currentTimeMillis() - lockStartTimeInMillis > MAX_LOCK_TIME_IN_MILLIS) {
                LogUtil.logTrace(TAG, "長時間ロックされているため解除")
                runningSendLogWorker = SendLogState.STOP.value
            }
            return Result.success()
        }
        // Every return from here on must set STOP again. Otherwise later runs skip until the lock
        // is older than MAX_LOCK_TIME_IN_MILLIS.
        runningSendLogWorker = SendLogState.RUNNING.value
        lockStartTimeInMillis = System.currentTimeMillis()

        //APIキー、認証状態、ユーザIDを確認
        if (BbSettingsDao.getInstance().getBbSettings().apiKey.isEmpty()) {
            runningSendLogWorker = SendLogState.STOP.value
            return Result.failure(
                Data.Builder()
                    .put(SendLogOutputKeys.FAILURE_REASON.key, "Not found API Key.")
                    .build()
            )
        }
        if (UserStatusDao.getInstance().getUserStatus().apikeyAuthorized != 1) {
            LogUtil.logDebug(TAG, "Not authrised")
            runningSendLogWorker = SendLogState.STOP.value
            return Result.Failure(
                Data.Builder()
                    .put(SendLogOutputKeys.FAILURE_REASON.key, "Not authrised.")
                    .build()
            )
        }
        if (BbSettingsDao.getInstance().getBbSettings().userId == 0L) {
            runningSendLogWorker = SendLogState.STOP.value
            return Result.failure(
                Data.Builder()
                    .put(SendLogOutputKeys.FAILURE_REASON.key, "Not found userId.")
                    .build()
            )
        }

        // The appSetId is stored before doSendLogs reads the user status, so "idfv" carries the
        // fresh value. The result is ignored, so a failed lookup still sends logs. runBlocking
        // holds this worker thread until a callback resumes.
        runBlocking { getAppSetId() }

        return doSendLogs()
    }

    /**
     * The continuation must be resumed exactly once. A second callback would make resume throw
     * IllegalStateException.
     */
    suspend fun getAppSetId(): Result = suspendCoroutine { continuation ->
        BbManager.getInstance(context).getAppSetID(
            success = { status, appSetId ->
                LogUtil.logDebug(TAG, "[SendLogWorker] getAppSetID success appSetId:$appSetId")

                UserStatusDao.getInstance().updateUserStatus(
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, appSetId, null, null, null)

                continuation.resume(Result.success())
            },
            failure = { _ ->
                LogUtil.logDebug(TAG, "[SendLogWorker] getAppSetID failure")
                continuation.resume(Result.failure())
            },
        )
    }

    //コンテキストログ & ビーコンログ & デバイス設定値ログをJSON形式でサーバーに送信
    private fun doSendLogs(): Result {
        //ビーコンログ & Context_log取得
        val userStatus = UserStatusDao.getInstance().getUserStatus()
        val bbSettings = BbSettingsDao.getInstance().getBbSettings()
        val limit = SdkConfigDao.getInstance().getSdkConfig().logLimit
        // One logLimit budget is shared in this order. For example, with a limit of 100, 30 user
        // agents and 50 contents logs, beacon logs get 20 and location logs get whatever beacon
        // logs leave.
        val userAgentLogs = LogDatabase.getInstance().takeUserAgents(limit)
        val contextLogs =
            LogDatabase.getInstance().getContentsLogs(mLogSendTime, limit - userAgentLogs.size)
        val beaconLogs = LogDatabase.getInstance().getBeaconLogs(mLogSendTime, limit - userAgentLogs.size - contextLogs.size)
        val locationLogs = LogDatabase.getInstance().getLocationLogs(mLogSendTime, limit - userAgentLogs.size - contextLogs.size - beaconLogs.size)

        //送信するログが空で、前回のログ送信から一定時間が経過していない場合はログ送信しない
        val userAgentsArray = LibraryUtil.toUserAgentLogsJson(userAgentLogs)
        val contextsArray = LibraryUtil.toContextsLogsJson(contextLogs)
        val beaconLogsArray = LibraryUtil.toBeaconLogsJson(beaconLogs)
        val locationLogsArray = LibraryUtil.toLocationLogsJson(locationLogs)

        val sendCheckTimeInMillis = AppConfig.extraKeyNames.sendLogIntervalInMillis
        val diffTimeInMillis = System.currentTimeMillis() - userStatus.lastSendLogsTime
        // Sending is skipped only when there is nothing to send and the interval has not passed.
        // After the interval, a request with empty arrays still goes out with the current device
        // settings.
        if (beaconLogs.size + contextLogs.size + locationLogs.size + userAgentLogs.size <= 0 && diffTimeInMillis <= sendCheckTimeInMillis) {
            LogUtil.logDebug(TAG, "ログ送信しない")

            runningSendLogWorker = SendLogState.STOP.value
            LogUtil.logDebug(TAG, "ログ送信完了")
            return Result.success()
        }

        LogUtil.logTrace(TAG, "SendLogWorker: ログ送信実行")

        //ログ送信
        val sendJson = JSONObject()
        sendJson
            .put("key", bbSettings.apiKey)
            .put("device_time", System.currentTimeMillis())
            .put("userdevice_id", bbSettings.userId)
            .put("adid", LibraryUtil.getAdvertisingId(context))
            .put("idfv", userStatus.appsetId)
            .put("manufacturer", Build.MANUFACTURER)
            .put("model", LibraryUtil.getDeviceName())
            .put("os", "Android" + Build.VERSION.RELEASE)
            .put("language", LibraryUtil.getLanguage2(context))
            .put("country", LibraryUtil.getCountry2(context))
            .put("sdk", AppConfig.extraKeyNames.sdkVersion)
            .put("terms_agreed", if (bbSettings.agreementTimeStamp > 0) 1 else 0)
            .put("location_enabled", PermissionUtil.getLocationPermission(applicationContext).isEnabled)
            .put("bluetooth_enabled", if (LibraryUtil.isBluetoothEnabled()) 1 else 0)
            .put(
                "notification_enabled",
                LibraryUtil.getNotificationChannelStatus(
                    context,
                    BbNotificationManager.getInstance(context).channelId
                )
            )
            .put("beacons", beaconLogsArray)
            .put("contents", contextsArray)
            .put("locations", locationLogsArray)
            .put("useragents", userAgentsArray)

        // APIキーはログに出さない
        LogUtil.logTrace(TAG, "SendLogWorker sendJson: ${JSONObject(sendJson.toString()).put("key", "***")}")

        // sendJson still holds the real key, because "***" was put into a parsed copy.
        val response = HttpUtil.postParameter(AppConfig.extraKeyNames.sendLogUrl, sendJson.toString())
        val body = ResponseBody.fromJson(response)

        // On failure the fetched logs are kept for the next run, and the error count goes up by
        // one.
        if (body == null) {
            runFailureTask(userStatus.sendlogErrorCount)
            return Result.failure(
                Data.Builder()
                    .put(SendLogOutputKeys.FAILURE_REASON.key, "response.body is null.")
                    .build()
            )
        }
        if (body.status != "OK") {
            runFailureTask(userStatus.sendlogErrorCount)
            return Result.failure(
                Data.Builder()
                    .put(SendLogOutputKeys.FAILURE_REASON.key, body.message)
                    .build()
            )
        }

        //サーバーへのログ送信成功の場合
        runSuccessTask(beaconLogs = beaconLogs, contextLogs, locationLogs)

        LogUtil.logDebug(TAG, "ログ送信完了")

        return Result.success()
    }

    private fun runFailureTask(sendLogErrorCount: Int) {
        LogUtil.logTrace(TAG, "SendLogWorker.runFailureTask() ログ送信エラー回数: ${sendLogErrorCount + 1}")
        // The error count is the same slot that runSuccessTask resets to 0. It is based on the
        // value read when doSendLogs started.
        UserStatusDao.getInstance().updateUserStatus(null, null, null, null, null, null, null, null, null, null, null, null, null, null, (sendLogErrorCount + 1), null, null, null, null, null, null)

        runningSendLogWorker = SendLogState.STOP.value
    }

    /**
     * Only the rows fetched for this request are deleted, so logs written during the send stay for
     * the next run.
     */
    private fun runSuccessTask(beaconLogs: List<LocalBeaconLog>, contentLogs: List<LocalContentsLog>, locationLogs: List<LocationLog>) {
        LogUtil.logTrace(TAG, "SendLogWorker.runSuccessTask beaconLogs:${beaconLogs.size} contentLogs:${contentLogs.size} locationLogs:${locationLogs.size}")
        LogDatabase.getInstance().deleteBeaconLogs(beaconLogs)
        LogDatabase.getInstance().deleteContentsLogs(contentLogs)
        LogDatabase.getInstance().deleteLocationLogs(locationLogs)
        UserStatusDao.getInstance().updateUserStatus(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null)
        // The last send time is stored in milliseconds, which the interval check in doSendLogs
        // compares against System.currentTimeMillis().
        UserStatusDao.getInstance().updateUserStatus(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, System.currentTimeMillis(), null, null, null, null, null)

        runningSendLogWorker = SendLogState.STOP.value
    }

    companion object {
        const val NAME = "jp.valnerio.worker.api.log.SendLogWorker"
        private const val TAG = "SendLogWorker"

        private const val KEY_SEND_LOG_STATUS = "key.bb.workmanager.sendlog.status"
        private const val KEY_SEND_LOG_LOCK_START_TIME_IN_MILLIS =
            "key.bb.workmanager.sendlog.lockStartTimeInMillis"
        /**
         * 180000 ms is 3 minutes. This bounds how long a lock left by a run that never reset it
         * can block sending.
         */
        private const val MAX_LOCK_TIME_IN_MILLIS = 180000 // 3min
    }
}
