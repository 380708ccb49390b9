/*
 * Runs one shared instance that starts and stops fused location updates, which arrive as
 * broadcasts through a PendingIntent, and handles each delivered fix. startRequestLocation builds
 * a LocationRequest from the current SDK config, registers the PendingIntent and records the
 * request time in the user status. stopRequestLocation removes the same PendingIntent and clears
 * that state. restartRequestLocationIfNeeds compares the stored request with the config and calls
 * stop then start when they differ. onUpdateLocation stores the fix, may refresh the beacon list
 * and geofence status, forwards the fix to the delegate, and then may append a location log row
 * throttled by two preference-backed values.
 */
package jp.valnerio.manager.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.preference.PreferenceManager
import errors.BbErrorCode
import model.PermissionStatus
import app.res.ids.AppConfig
import app.util2.LibraryUtil
import app.util2.LogUtil
import app.util2.PermissionUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import dao.BbSettingsDao
import dao.LogDatabase
import dao.SdkConfigDao
import dao.UserStatusDao
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.geofence.BbGeofenceManager
import jp.valnerio.receiver.LocationUpdatesBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import prefs.PreferenceLongDelegate

/**
 * 位置情報管理
 *
 * @param context Context
 */
class BbLocationManager private constructor(private val context: Context) {
    /**
     * Non-null only between a successful startRequestLocation and the next stopRequestLocation;
     * restartRequestLocationIfNeeds checks this field, not isRunning, to decide whether to compare
     * settings.
     */
    private var locationRequest: LocationRequest? = null
    /**
     * Backs the two log throttling values below, so their last state is kept in shared preferences
     * rather than only in this object.
     */
    private val pref = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * 位置情報取得処理実行状態 取得中:true 停止中:false
     */
    internal var isRunning = false
    /**
     * FusedLocationProviderClient
     */
    private var fusedLocationClient: FusedLocationProviderClient = initializeFusedLocationClient()

    // 位置情報ログ書き込み済み時刻[ミリ秒] Preferenceに保存
    private var lastLogRegisterTimeMillis by PreferenceLongDelegate(
        preferences = pref,
        name = PREF_KEY_LOCATION_LAST_LOG_REGISTER_TIME_MILLS,
        defaultValue = 0L
    )

    // 前回書き込んだタイムスタンプ 同じ位置情報は書き込まない
    private var lastLocationLogTimestamp: Long by PreferenceLongDelegate(
        preferences = pref,
        name = PREF_KEY_LOCATION_LAST_LOCATION_LOG_TIMESTAMP,
        defaultValue = 0L
    )
    /**
     * Used to enqueue beacon list refreshes, to report permission errors to the app and to reach
     * the delegate that receives each fix.
     */
    private val bbManager = BbManager.getInstance(context)
    /** IO処理用のコルーチンスコープ */
    private val ioCoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Holds the preference keys for the throttling values and the single shared instance.
     */
    companion object {
        /**
         * ログ表示用タグ
         */
        private const val TAG = "BbLocationManager"
        /** 前回書き込んだ位置情報タイムスタンプ Preferenceキー */
        private const val PREF_KEY_LOCATION_LAST_LOCATION_LOG_TIMESTAMP =
            "key.bb.manager.location.lastLocationLogTimestamp"
        /** 位置情報ログ書き込み済み時刻[ミリ秒] Preferenceキー */
        private const val PREF_KEY_LOCATION_LAST_LOG_REGISTER_TIME_MILLS =
            "key.bb.manager.location.lastLogRegisterTimeMillis"
        /**
         * BbLocationManagerインスタンス
         */
        @Volatile
        private var instance: BbLocationManager? = null

        /**
         * BbLocationManagerを取得する。
         *
         * @param context Context
         * @return BbLocationManagerインスタンス
         */
        fun getInstance(context: Context): BbLocationManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads from both constructing
            // one. Only the context passed on the first call is kept.
            return instance ?: synchronized(this) {
                instance ?: BbLocationManager(context).also { instance = it }
            }
        }
    }

    /**
     * 位置情報取得結果を受け取るPendingIntentを取得する。
     *
     * @return PendingIntent
     */
    private fun getLocationUpdatesPendingIntent(): PendingIntent {
        // Start and stop build the same component, action and request code 0, so
        // removeLocationUpdates matches the PendingIntent that requestLocationUpdates registered.
        val intent = Intent(context, LocationUpdatesBroadcastReceiver::class.java)
        intent.action = "jp.valnerio.receiver.LocationUpdatesBroadcastReceiver.action.PROCESS_UPDATES"
        // FLAG_MUTABLE lets the location service add the result extras to the broadcast;
        // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent instead of creating
        // another.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * FusedLocationProviderClientを生成する。
     *
     * @return FusedLocationProviderClient
     */
    private fun initializeFusedLocationClient(): FusedLocationProviderClient {
        // Fused Location Provider API.
        return LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * LocationRequestを生成する。
     *
     * @return LocationRequest
     */
    private fun initializeLocationRequest(): LocationRequest {
        // Reads the config at call time. restartRequestLocationIfNeeds compares exactly these four
        // fields, so a field added here must also be added there or changes to it will not restart
        // updates.
        val locationState = SdkConfigDao.getInstance().sdkConfig
        return LocationRequest.Builder(locationState.intervalMillis)
            .setPriority(locationState.priority)
            .setMinUpdateIntervalMillis(locationState.minUpdateIntervalMillis)
            .setMinUpdateDistanceMeters(locationState.minUpdateDistanceMeters.toFloat())
            .build()
    }

    /**
     * 位置情報ログ登録判定を行う。
     *
     * 前回登録時刻から閾値[秒]経過していれば位置情報ログを登録する。
     * 重複チェックモードが0で更新時間が前回と同じ場合は登録を行わない。
     */
    private fun registerLocationLogsIfNeeds() {
        LogUtil.logDebug(TAG, "registerLocationLogsIfNeeds() start")

        val userStatus = UserStatusDao.getInstance().getUserStatus()
        // Logging stops here only when there is no agreement timestamp and location sending is
        // disabled; either one alone lets it continue, the same condition onUpdateLocation uses
        // for the delegate callback.
        val locationState = SdkConfigDao.getInstance().sdkConfig
        // 同意していなければ書き込まない
        if (BbSettingsDao.getInstance().getBbSettings().agreementTimeStamp <= 0 && !locationState.isLocationEnabled) {
            LogUtil.logDebug(TAG, "registerLocationLogsIfNeeds() end")
            return
        }

        // 位置情報ログを書き込まない設定の場合は早期リターン
        if (locationState.isLocationLogDisabled) {
            LogUtil.logDebug(TAG, "registerLocationLogsIfNeeds() end")
            return
        }

        // 前回の書き込み時間経過チェック
        if ((System.currentTimeMillis() - lastLogRegisterTimeMillis) / 1000 >= locationState.locationLogIntervalSec) {
            // 初期値チェック
            if (userStatus.lastLat == -1.0 && userStatus.lastLon == -1.0) {
                // Both coordinates at -1.0 mean no fix has been stored yet. The interval check
                // above uses whole seconds: with locationLogIntervalSec 60, an elapsed 59,999 ms
                // gives 59 and nothing is written. The default 0 makes the first elapsed time span
                // the whole epoch, so the first call passes. Returning here leaves the register
                // time unchanged, so the next fix tries again.
                LogUtil.logDebug(TAG, "registerLocationLogsIfNeeds() end")
                return
            }

            // [モード設定] 位置情報更新日時が同じなら登録しない
            if (locationState.duplicateLocationCheckMode == 0) {
                // Only mode 0 compares the fix time in the user status with the last logged one;
                // any other mode can log the same fix again once the interval has passed.
                if (lastLocationLogTimestamp == userStatus.locationTime) {
                    LogUtil.logDebug(TAG, "registerLocationLogsIfNeeds() 位置情報が同じなので記録skip")
                    return
                }
            }

            // 書き込み（位置情報ログ）
            val currentTimestampSec = System.currentTimeMillis() / 1000
            // Both timestamp arguments are the current wall-clock time in seconds, not the time of
            // the fix. The two preferences below are updated only after this insert returns.
            LogDatabase.getInstance().insertLocationLog(
                userStatus.lastLat,
                userStatus.lastLon,
                userStatus.lastAlt,
                userStatus.lastAccuracy,
                userStatus.lastVerticalAccuracy,
                currentTimestampSec,
                currentTimestampSec,
                ""
            )

            // 前回登録時刻を現在時刻に更新
            lastLogRegisterTimeMillis = System.currentTimeMillis()

            // 前回更新用完了更新
            lastLocationLogTimestamp = userStatus.locationTime
        }
        LogUtil.logDebug(TAG, "registerLocationLogsIfNeeds() end")
    }

    /**
     * 位置情報更新時の処理。
     *
     * @param location Location
     */
    internal fun onUpdateLocation(location: Location) {
        LogUtil.logTrace(TAG, "BbLocationManager.onUpdateLocation() start. location:$location")

        // These snapshots are taken before updateUserStatus stores the new fix, and the checks
        // below compare the new location with the beacon update and geofence check positions held
        // in userStatus.
        val userStatus = UserStatusDao.getInstance().getUserStatus()
        val locationState = SdkConfigDao.getInstance().sdkConfig
        val bbSettings = BbSettingsDao.getInstance().getBbSettings()
        // 位置情報をUserStatusに保存
        UserStatusDao.getInstance().updateUserStatus(location = location)


        // 初回のビーコンリスト更新を行う
        if (userStatus.beaconUpdateLat == -1.0 && userStatus.beaconUpdateLon == -1.0) {
            // Both beacon update coordinates at -1.0 mean no beacon list has yet been fetched for
            // a position. In that branch a refresh is enqueued only when targetBeaconListFetchTime
            // is 0, and the geofence check is skipped.
            if (locationState.targetBeaconListFetchTime == 0L) {
                LogUtil.logDebug(
                    "LUBroadcastReceiver",
                    "正しい位置情報をキーにしたターゲットビーコンリスト取得がまだなのでbbManager.enqueueMonitoringBeacon実行"
                )
                bbManager.enqueueMonitoringBeacon(0, 1)
            }

        } else {
            // ジオフェンス判定更新
            val lastLat = userStatus.lastCheckDlgeofenceLat
            val lastLng = userStatus.lastCheckDlgeofenceLng
            // Distance from the point of the previous geofence check to the new fix.
            val haversineDistance = LibraryUtil.haversineDistance(
                lastLat,
                lastLng,
                location.latitude,
                location.longitude
            )
            LogUtil.logTrace(
                TAG,
                "distance(dlgeofence): $haversineDistance last: $lastLat,$lastLng"
            )
            // The last argument is false when the move exceeds AppConfig.geofenceRadius and true
            // otherwise; with a radius of 100, a distance of 150 passes false.
            if (haversineDistance > AppConfig.geofenceRadius) {
                BbGeofenceManager.getInstance(context = context).updateGeofenceStatusIfNeed(
                    location.latitude,
                    location.longitude,
                    location.accuracy,
                    false
                )
            } else {
                BbGeofenceManager.getInstance(context = context).updateGeofenceStatusIfNeed(
                    location.latitude,
                    location.longitude,
                    location.accuracy,
                    true
                )
            }
            // The check point moves to every new fix, so the next distance is measured from this
            // fix rather than from a fixed anchor.
            UserStatusDao.getInstance().updateDlGeofenceLocation(location.latitude, location.longitude)

            // 閾値以上移動していたらビーコンリストを更新する
            if (
                locationState.targetBeaconListFetchTime == 0L
                && System.currentTimeMillis() - userStatus.lastBeaconListUpdateTime > locationState.movementCheckIntervalMillis
            ) {
                // Reached only when targetBeaconListFetchTime is 0 and more than
                // movementCheckIntervalMillis has passed since the last beacon list update; the
                // distance is measured from where that list was last fetched.
                val distance = LibraryUtil.haversineDistance(
                    userStatus.beaconUpdateLat,
                    userStatus.beaconUpdateLon,
                    location.latitude,
                    location.longitude
                )
                LogUtil.logTrace(
                    TAG,
                    "distance:$distance threshold:${userStatus.locationDistanceThreshold}"
                )
                // With a threshold of 500 and a distance of 600 a refresh is enqueued, unless one
                // is already under way, which keeps refreshes from being queued twice.
                if (distance > userStatus.locationDistanceThreshold && !userStatus.isUpdatingBeaconlist) {
                    LogUtil.logDebug(
                        TAG,
                        "移動したのでビーコンリスト更新"
                    )
                    bbManager.enqueueMonitoringBeacon(0, 1)
                }
            }
        }

        // 同意がある場合コールバック（SDK設定で位置情報送信有効の場合もコールバックする）
        if (bbSettings.agreementTimeStamp > 0 || locationState.isLocationEnabled) {
            // A new main-thread scope is made for each fix; the delegate is read when the
            // coroutine runs, so a delegate cleared before then gets nothing.
            CoroutineScope(Dispatchers.Main).launch {
                bbManager.delegate?.didUpdateLocations(location)
            }
        }

        // 位置情報ログ記録処理
        registerLocationLogsIfNeeds()

        LogUtil.logDebug(TAG, "onUpdateLocation() end")
    }

    /**
     * 位置情報取得処理の再起動が必要か判定する。
     */
    internal fun restartRequestLocationIfNeeds() {
        LogUtil.logTrace(TAG, "BbLocationManager.restartRequestLocation() start")

        // 位置情報取得中の場合のみリトライ判定を行う
        if (locationRequest != null) {
            val newState = SdkConfigDao.getInstance().sdkConfig
            // Any of the four fields differing triggers a restart. Stop must come first: start
            // returns at its guard while isRunning is true, and stop also clears locationRequest
            // so the new config is read.
            if ((locationRequest?.priority != newState.priority)
                || (locationRequest?.intervalMillis != newState.intervalMillis)
                || (locationRequest?.minUpdateIntervalMillis != newState.minUpdateIntervalMillis)
                || (locationRequest?.minUpdateDistanceMeters != newState.minUpdateDistanceMeters.toFloat())
            ) {
                // 位置情報取得停止
                stopRequestLocation()

                // 位置情報取得再起動
                startRequestLocation()
            }
        }

        LogUtil.logDebug(TAG, "restartRequestLocation() end")
    }

    /**
     * 位置情報取得処理を開始する。
     */
    internal fun startRequestLocation() {
        LogUtil.logTrace(TAG, "BbLocationManager.startRequestLocation() start")

        // 二重起動防止
        if (isRunning) {
            // Repeated starts return here without reading the config again;
            // restartRequestLocationIfNeeds is the path that applies a new config.
            LogUtil.logDebug(TAG, "startRequestLocation() already requested.")
            LogUtil.logDebug(TAG, "startRequestLocation() end")
            return
        }
        // 位置情報許可確認
        if (PermissionUtil.getLocationPermission(context) == PermissionStatus.NOT) {
            // Only the status NOT blocks the start. isRunning stays false and locationRequest
            // stays null, so a later call checks the permission again.
            LogUtil.logDebug(TAG, "パーミッションエラー (ACCESS_FINE_LOCATION)")
            bbManager.sendNotificationToApp(
                BbErrorCode.BB_ERROR_PERMISSION_DENIED,
                "Permission denied (ACCESS_FINE_LOCATION)"
            )
            return
        }

        // From here on locationRequest is non-null, which lets restartRequestLocationIfNeeds
        // compare it with the config.
        isRunning = true
        // LocationRequest生成
        locationRequest = initializeLocationRequest()

        // 位置情報取得開始
        fusedLocationClient.requestLocationUpdates(
            locationRequest!!,
            getLocationUpdatesPendingIntent()
        )
        // On the main thread the user status write goes to the IO scope, whose SupervisorJob keeps
        // one failed write from cancelling later ones; on any other thread it runs inline.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            ioCoroutineScope.launch {
                UserStatusDao.getInstance().updateUserStatus(lastLocationRequestTime = System.currentTimeMillis())
            }
        } else {
            UserStatusDao.getInstance().updateUserStatus(lastLocationRequestTime = System.currentTimeMillis())
        }
        LogUtil.logDebug(TAG, "startRequestLocation() end")
    }

    /**
     * 位置情報取得処理を停止する。
     */
    internal fun stopRequestLocation() {
        LogUtil.logTrace(TAG, "BbLocationManager.stopRequestLocation() start")

        // 位置情報取得停止
        fusedLocationClient.removeLocationUpdates(getLocationUpdatesPendingIntent())
        // Clearing both lets a following start pass its guard and makes
        // restartRequestLocationIfNeeds skip its comparison until updates start again.
        isRunning = false
        locationRequest = null
        // Stop writes lastLocationRequestTime as well, so that value holds the time of the latest
        // start or stop.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            ioCoroutineScope.launch {
                UserStatusDao.getInstance()
                    .updateUserStatus(lastLocationRequestTime = System.currentTimeMillis())
            }
        } else {
            UserStatusDao.getInstance()
                .updateUserStatus(lastLocationRequestTime = System.currentTimeMillis())
        }
        LogUtil.logDebug(TAG, "stopRequestLocation() end")
    }
}
