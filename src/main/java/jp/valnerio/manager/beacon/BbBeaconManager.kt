/*
 * Runs iBeacon scanning over Bluetooth LE and turns the batched scan results into ENTER and EXIT
 * handling for beacons that are known, unknown or matched only by a wildcard. startScan and
 * stopScan choose between a PendingIntent scan and BleScanService. Results reach onBeaconsFound,
 * and onBeaconFound sorts each one using GeoDao and CachedBeaconDao, writes the beacon log and
 * starts WorkManager jobs. Those jobs chain through main-thread observers: the content-info job
 * leads to the send-limit job, which drains waitingBeaconContentInfos in
 * handleWaitingBeaconContentInfos, and the wildcard job leads to onGetWildcardBeaconInfoResponse.
 * EXIT comes from deleteBeaconCacheIfNeeds, which a Timer drives every 30 s while no scan is
 * running.
 */
package jp.valnerio.manager.beacon

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.res.ids.AppConfig
import dao.CachedBeaconDao
import dao.GeoDao
import dao.LogDatabase
import dao.SdkConfigDao
import dao.BbSettingsDao
import dao.UnqueriedBeaconDao
import dao.UserStatusDao
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.notification.BbNotificationManager
import jp.valnerio.receiver.BleScanBroadcastReceiver
import jp.valnerio.service.BleScanService
import jp.valnerio.worker.api.conditionalcontent.ConditionalContentInputKeys
import jp.valnerio.worker.api.conditionalcontent.ConditionalContentWorker
import jp.valnerio.worker.api.contentinfo.ContentInfoInputKeys
import jp.valnerio.worker.api.contentinfo.ContentInfoOutputKeys
import jp.valnerio.worker.api.contentinfo.ContentInfoWorker
import jp.valnerio.worker.api.contentsendlimit.ContentSendLimitWorker
import jp.valnerio.worker.api.userstatus.UserStatusOutputKeys
import jp.valnerio.worker.api.wildcardbeacon.WildcardBeaconInputKeys
import jp.valnerio.worker.api.wildcardbeacon.WildcardBeaconWorker
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.local.BeaconData
import app.local.LocalBeaconGroup
import app.local.LocalCachedBeacon
import app.local.UserGroup
import org.json.JSONObject
import errors.BbErrorCode
import event.BeaconEvent
import app.constants.BeaconType
import model.PermissionStatus
import app.util2.LibraryUtil
import app.util2.LogUtil
import app.util2.PermissionUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * A process-wide singleton obtained through getInstance; the private constructor keeps the Context
 * it was first created with.
 */
class BbBeaconManager private constructor(private val context: Context) {
    /**
     * Set only through setRunning, which also starts or stops the exit timer. Reads and writes
     * outside the monitor are unsynchronised, so a worker thread can briefly see a stale value.
     */
    private var isRunning = false

    /**
     * Runs the exit-timer setup and every WorkManager completion callback (content-info
     * completion, handleWaitingBeaconContentInfos, wildcard follow-ups). Its own Job means one
     * failing child does not cancel the scan scope.
     */
    private val defaultCoroutineScope =
        CoroutineScope(Dispatchers.Default + Job() + CoroutineName("BB_BeaconDefault"))
    /**
     * Used only to move the lastScanStartTime write off the main thread when
     * startScanWithoutService is called there.
     */
    private val ioCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * A separate Job so that onDestroy cancels scan-result processing without touching
     * defaultCoroutineScope or ioCoroutineScope.
     */
    private val beaconScanJob = Job()
    private val beaconScanCoroutineScope = CoroutineScope(Dispatchers.Default + beaconScanJob)

    internal val bbManager = BbManager.getInstance(context)

    private val notificationManager = BbNotificationManager.getInstance(context)
    /**
     * Taken once at construction and fetched again by startScan and stopScan, so a Bluetooth
     * toggle between calls is picked up. It stays null when BluetoothManager lacks getAdapter (see
     * initializeBluetoothAdapter).
     */
    private var bluetoothAdapter: BluetoothAdapter? = initializeBluetoothAdapter()
    /**
     * Exists only while scanning is stopped and cached beacons remain. Its task calls
     * deleteBeaconCacheIfNeeds so EXIT events still fire without scan callbacks.
     */
    private var exitTimerForNotRunning: Timer? = null
    /**
     * Wall-clock millis of the last exit sweep. deleteBeaconCacheIfNeeds skips a call made less
     * than EXIT_CHECK_INTERVAL after it. Starts at 0, so the first call always sweeps.
     */
    private var lastBeaconExitCheckTimeMillies: Long = 0
    /**
     * Throttle stamp for checkConditionalContentIfNeeds. Because it starts at 0, the first call
     * after construction always enqueues a check.
     */
    private var lastCheckConditionalContentTimeMillies: Long = 0
    /**
     * Throttle stamp for deleteWildcardDetectedBeaconInfoIfNeeds, compared against
     * DELETE_WILDCARD_DETECTED_BEACON_INTERVAL.
     */
    private var lastDeleteWildcardDetectedBeaconTimeMillies: Long = 0
    /**
     * Events waiting for the send-limit worker. They are appended by
     * enqueueContentSendLimitAndPushNotify and drained and cleared all at once by
     * handleWaitingBeaconContentInfos. Every access goes through lock.
     */
    private var waitingBeaconContentInfos = mutableListOf<QueuedBeaconContentInfo>()
    /**
     * Monitor for waitingBeaconContentInfos only. The exit timer uses the instance monitor, and
     * requestingWildcardBeacons uses itself as its monitor.
     */
    private val lock = Object()
    /**
     * Keys built by wildcardBeaconKey for wildcard queries currently in WorkManager. A second
     * detection of the same uuid/major/minor/address does not enqueue a duplicate query while the
     * key is present.
     */
    private val requestingWildcardBeacons = mutableSetOf<String>()

    /**
     * Snapshot of one beacon ENTER or EXIT, holding the contents, groups, user groups and
     * attributes to report once content send limits have been refreshed. EXIT entries carry rssi 0
     * and an empty attribute map.
     */
    internal class QueuedBeaconContentInfo(
        val beaconId: Long,
        val event: BeaconEvent,
        val rssi: Int,
        val contents: List<ContentInfo>,
        val groups: List<LocalBeaconGroup>,
        val usergroups: List<UserGroup>,
        val attributes: Map<String, String>
    )

    /**
     * The scan mode last passed to the PendingIntent scan. restartScanIfNeeds compares the current
     * SdkConfig value against it. The service path does not update it.
     */
    private var scanMode = 0

    /**
     * Schedules the fallback exit sweep after scanning stops. Work runs on defaultCoroutineScope
     * because it needs a database count.
     */
    private fun startExitTimerForNotRunning() {
        defaultCoroutineScope.launch {
            LogUtil.logDebug(TAG, "startExitTimerForNotRunning")
            // With no cached (entered) beacons there is nothing that could exit, so no timer is
            // created.
            val count = CachedBeaconDao.getInstance().countBeacons()
            if (count == 0) {
                LogUtil.logDebug(TAG, "Enter中のビーコンが無いのでなにもしない")
                return@launch
            }
            LogUtil.logDebug(TAG, "Enter中のビーコンがあるのでExit判定用タイマー開始 count=$count")
            val task = object : TimerTask() {
                override fun run() {
                    deleteBeaconCacheIfNeeds()
                }
            }
            // The instance monitor is shared with stopExitTimerForNotRunning. The isRunning
            // recheck drops the timer when a scan restarted while the count query ran.
            synchronized(this@BbBeaconManager) {
                if (isRunning) return@launch
                // Cancels any earlier timer first, so repeated stop calls never leave two timers
                // sweeping.
                exitTimerForNotRunning?.cancel()
                exitTimerForNotRunning = Timer()
                // The first run comes EXIT_CHECK_INTERVAL (30 000 ms) after scheduling, then it
                // repeats every 30 000 ms until cancelled.
                exitTimerForNotRunning?.schedule(task, EXIT_CHECK_INTERVAL, EXIT_CHECK_INTERVAL)
            }
        }
    }

    /**
     * Called through setRunning(true). It cancels the timer but leaves the field set;
     * startExitTimerForNotRunning cancels again before replacing it.
     */
    internal fun stopExitTimerForNotRunning() {
        LogUtil.logDebug(TAG, "stopExitTimerForNotRunning")
        synchronized(this) {
            exitTimerForNotRunning?.cancel()
        }
    }

    /**
     * Returns the system adapter, or null when BluetoothManager.getAdapter is missing on the
     * running platform (NoSuchMethodError).
     */
    internal fun initializeBluetoothAdapter(): BluetoothAdapter? {
        try {
            val bluetoothManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            return bluetoothManager.adapter
        } catch (e: NoSuchMethodError) {
            LogUtil.logWarnThrowable(TAG, e)
        }
        return null
    }

    /**
     * Starts scanning with the foreground-notification settings currently held by BbManager,
     * forwarding them to the full overload.
     */
    internal fun startScan() {
        this.startScan(
            bbManager.isForeground,
            bbManager.foregroundNotificationResId,
            bbManager.foregroundNotificationColor,
            bbManager.foregroundNotificationTitle,
            bbManager.foregroundNotificationMessage,
            bbManager.foregroundNotificationGroupKey,
            bbManager.useForegroundServiceForAndroid8Later
        )
    }

    /**
     * Checks run in a fixed order and each one ends the call silently, except the permission
     * check, which also reports BB_ERROR_PERMISSION_DENIED to the app. The order is: location
     * permission, scan enabled and not already running, adapter on, OS supported, then the choice
     * of scan path.
     */
    internal fun startScan(
        isForeground: Boolean = false,
        foregroundNotificationResId: Int? = null,
        foregroundNotificationColor: Int? = null,
        foregroundNotificationTitle: String? = null,
        foregroundNotificationMessage: String? = null,
        foregroundNotificationGroupKey: String? = null,
        useForegroundServiceForAndroid8Later: Boolean = false
    ) {
        LogUtil.logTrace(TAG, "BbBeaconManager.startScan() start")
        // Only PermissionStatus.NOT blocks; other statuses reach the scanner.
        if (PermissionUtil.getLocationPermission(context) == PermissionStatus.NOT) {
            LogUtil.logDebug(TAG, "パーミッションエラー (ACCESS_FINE_LOCATION)")
            bbManager.sendNotificationToApp(
                BbErrorCode.BB_ERROR_PERMISSION_DENIED,
                "Permission denied (ACCESS_FINE_LOCATION)"
            )
            LogUtil.logDebug(TAG, "startScan() end")
            return
        }
        // The isRunning guard makes repeated starts no-ops, because both scan paths set it to true
        // on success.
        if (!bbManager.isEnableScan() || isRunning) {
            LogUtil.logDebug(
                TAG,
                "startScan() skip. (isEnableScan: " + bbManager.isEnableScan() + " isRunning: " + isRunning + ")"
            )
            LogUtil.logDebug(TAG, "startScan() end")
            return
        }
        // The adapter is re-read before use so a Bluetooth toggle since the last call is seen. It
        // must be both enabled and STATE_ON.
        bluetoothAdapter = initializeBluetoothAdapter()
        if (bluetoothAdapter == null || !bluetoothAdapter!!.isEnabled || bluetoothAdapter!!.state != BluetoothAdapter.STATE_ON) {
            LogUtil.logDebug(
                TAG,
                "startScan() skip. (bluetoothAdapter not enabled) bluetoothAdapter:$bluetoothAdapter"
            )
            return
        }
        if (!bbManager.isSupportOs()) {
            LogUtil.logTrace(TAG, "startScan() Not Support OS")
            return
        }
        // The flag decides the path. False means a direct PendingIntent scan. True means
        // BleScanService, falling back to the direct scan when startService throws.
        if (!useForegroundServiceForAndroid8Later) {
            LogUtil.logTrace(TAG, "startScan() PendingIntent")
            startScanWithoutService()
        } else {
            LogUtil.logTrace(TAG, "startScan() Service　useForegroundServiceForAndroid8Later:$useForegroundServiceForAndroid8Later")
            val scanStarted = startScanWithFGService(
                isForeground,
                foregroundNotificationResId,
                foregroundNotificationColor,
                foregroundNotificationTitle,
                foregroundNotificationMessage,
                foregroundNotificationGroupKey
            )
            if (!scanStarted) {
                LogUtil.logTrace(TAG, "一時的にサービス無しでスキャン開始")
                // 端末やシステムの状況でサービスでのスキャン開始できない場合一時的に無しで対応
                startScanWithoutService()
            }
        }
        LogUtil.logDebug(TAG, "startScan() end")
    }

    /**
     * Builds the single manufacturer-data filter passed to startScan for company id 76. Zero mask
     * bytes leave the 21 trailing data bytes unchecked, so any major, minor or uuid passes.
     */
    internal fun createScanFilters(): List<ScanFilter> {
        // iBeacon 形式のメーカー固有データ (0x02, 0x15 + 21 バイト)
        val beaconFormat = byteArrayOf(
            0x02,
            0x15,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        )
        val mask = byteArrayOf(
            0x01,
            0x01,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        )
        // A one-element list. Results that pass this filter are checked again byte-for-byte by
        // isiBeaconFormat in onBeaconFound.
        return listOf(
            ScanFilter.Builder().setManufacturerData(
                76,
                beaconFormat, mask
            ).build()
        )
    }

    /**
     * Builds the scan settings. A null modeArg leaves the platform default scan mode.
     */
    internal fun createScanSettings(modeArg: Int? = null): ScanSettings {
        val builder = ScanSettings.Builder()
        if (null != modeArg) {
            builder.setScanMode(modeArg)
        }
        // A 1000 ms report delay makes the platform batch results, which is why
        // BleScanBroadcastReceiver's path ends in onBeaconsFound with a list.
        builder.setReportDelay(1000)
        return builder.build()
    }

    /**
     * Starts BleScanService with the notification extras and marks scanning running. Returns false
     * only when startService throws, for example when the system refuses a background start, so
     * startScan can fall back to the direct scan.
     */
    private fun startScanWithFGService(
        isForeground: Boolean,
        foregroundNotificationResId: Int? = null,
        foregroundNotificationColor: Int? = null,
        foregroundNotificationTitle: String? = null,
        foregroundNotificationMessage: String? = null,
        foregroundNotificationGroupKey: String? = null
    ): Boolean {
        LogUtil.logTrace(TAG, "startScanWithFGService")
        val intent = Intent(
            context, BleScanService::class.java
        )
        intent.putExtra("key.bb.isForeground", true)
        intent.putExtra("key.bb.notification.res.id", foregroundNotificationResId)
        intent.putExtra(
            "key.bb.notification.res.color",
            foregroundNotificationColor
        )
        intent.putExtra(
            "key.bb.notification.title",
            foregroundNotificationTitle
        )
        intent.putExtra(
            "key.bb.notification.message",
            foregroundNotificationMessage
        )
        intent.putExtra(
            "key.bb.notification.group.key",
            foregroundNotificationGroupKey
        )
        // isRunning is set here rather than inside the service, so stopScan and the startScan
        // guard see the new state immediately.
        try {
            context.startService(intent)
            setRunning(true)
            return true
        } catch (e: Exception) {
            LogUtil.logTrace(TAG, "startService error: $e")
        }
        return false
    }

    /**
     * Starts a PendingIntent-based LE scan whose batched results are delivered to
     * BleScanBroadcastReceiver. Returns false when there is no LE scanner or startScan throws,
     * leaving isRunning unchanged.
     */
    private fun startScanWithoutService(): Boolean {
        LogUtil.logTrace(TAG, "startScanWithoutService")
        // The !! relies on startScan having just checked that bluetoothAdapter is non-null and on.
        if (bluetoothAdapter!!.bluetoothLeScanner == null) {
            LogUtil.logDebug(
                TAG,
                "startScan() skip. (bluetoothLeScanner is null) bluetoothAdapter:$bluetoothAdapter"
            )
            return false
        }
        // Recorded before starting so restartScanIfNeeds can later detect a config change.
        scanMode = SdkConfigDao.getInstance().getSdkConfig().scanMode
        try {
            // The PendingIntent from getBleScanPendingIntent is rebuilt identically in stopScan,
            // which is what lets the platform match and stop this scan.
            bluetoothAdapter!!.bluetoothLeScanner.startScan(
                createScanFilters(),
                createScanSettings(scanMode),
                getBleScanPendingIntent()
            )
            // The exit timer is cancelled through setRunning. lastScanStartTime is written only
            // after the scanner accepted the request.
            setRunning(true)
            // メインスレッドでは DB 更新を IO スレッドで行う
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                ioCoroutineScope.launch {
                    UserStatusDao.getInstance().updateUserStatus(lastScanStartTime = System.currentTimeMillis())
                }
            } else {
                UserStatusDao.getInstance().updateUserStatus(lastScanStartTime = System.currentTimeMillis())
            }
            return true
        } catch (e: Exception) {
            LogUtil.logTrace(TAG, "startScan error: $e")
        }
        return false
    }

    /**
     * Stops whichever scan path is active. A running foreground service takes priority; otherwise
     * the PendingIntent scan is stopped. isRunning is cleared only when one of these stops
     * actually ran, which in turn starts the exit timer through setRunning(false).
     */
    internal fun stopScan() {
        LogUtil.logTrace(TAG, "BbBeaconManager.stopScan() start")
        if (!bbManager.isSupportOs()) {
            LogUtil.logTrace(TAG, "stopScan() Not Support OS")
            LogUtil.logDebug(TAG, "stopScan() end")
            return
        }
        // Stopping the service also clears BbManager's service flag, so a later stopScan does not
        // try to stop it again.
        if (bbManager.isForegroundServiceRunning()) {
            LogUtil.logTrace(TAG, "stopScan() Service")
            val intent =
                Intent(
                    context, BleScanService::class.java
                )
            context.stopService(intent)
            setRunning(false)
            bbManager.setForegroundServiceRunning(false)
            LogUtil.logDebug(TAG, "stopScan() end")
            return
        }
        // Checks the old adapter reference, then fetches a fresh one and stops only when the fresh
        // adapter is enabled and on. A scanner exception is logged and isRunning stays true.
        if (bluetoothAdapter != null && bluetoothAdapter!!.bluetoothLeScanner != null) {
            LogUtil.logTrace(TAG, "stopScan() PendingIntent")
            bluetoothAdapter = initializeBluetoothAdapter()
            if (null != bluetoothAdapter && bluetoothAdapter!!.isEnabled && bluetoothAdapter!!.state == BluetoothAdapter.STATE_ON) {
                try {
                    // The PendingIntent must equal the one used at start (same receiver, action,
                    // request code 0) for the platform to find the scan.
                    bluetoothAdapter!!.bluetoothLeScanner!!
                        .stopScan(getBleScanPendingIntent())
                    setRunning(false)
                } catch (e: Exception) {
                    LogUtil.logWarnThrowable(TAG, e)
                }
            }
            LogUtil.logDebug(TAG, "stopScan() end")
            return
        }
        LogUtil.logDebug(
            TAG,
            "stopScan() skip. (bluetoothLeScanner is null) bluetoothAdapter:" + bluetoothAdapter
        )
    }

    /**
     * スキャンモードに変更がある場合のみ停止・開始を行う
     */
    internal fun restartScanIfNeeds(
        isForeground: Boolean = false,
        foregroundNotificationResId: Int? = null,
        foregroundNotificationColor: Int? = null,
        foregroundNotificationTitle: String? = null,
        foregroundNotificationMessage: String? = null,
        foregroundNotificationGroupKey: String? = null,
        useForegroundServiceForAndroid8Later: Boolean = false
    ) {
        // Restarts only when the configured scan mode differs from the one recorded by the last
        // PendingIntent scan. For example, a recorded mode of 0 and a configured mode of 2 trigger
        // stop then start, while equal values do nothing.
        LogUtil.logTrace(TAG, "BbBeaconManager.restartScanIfNeeds() start")
        val newconfig = SdkConfigDao.getInstance().getSdkConfig()
        if (newconfig.scanMode != scanMode) {
            // stopScan comes first because startScan returns early while isRunning is true.
            stopScan()
            startScan(
                isForeground,
                foregroundNotificationResId,
                foregroundNotificationColor,
                foregroundNotificationTitle,
                foregroundNotificationMessage,
                foregroundNotificationGroupKey,
                useForegroundServiceForAndroid8Later
            )
        }
        LogUtil.logDebug(TAG, "restartScanIfNeeds() end")
    }

    /**
     * Both startScanWithoutService and stopScan call this, and they must get equal PendingIntents.
     * The fixed receiver class, action and request code 0 give that.
     */
    internal fun getBleScanPendingIntent(): PendingIntent {
        val intent = Intent(context, BleScanBroadcastReceiver::class.java)
        intent.action = "jp.valnerio.receiver.BleScanBroadcastReceiver.action.PROCESS_UPDATES"
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent. Android 12 (S) and later require
        // an explicit mutability flag, so FLAG_IMMUTABLE is added there.
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    internal fun getBluetoothAdapter(): BluetoothAdapter? {
        return bluetoothAdapter
    }

    internal fun setBluetoothAdapter(bluetoothAdapter: BluetoothAdapter?) {
        this.bluetoothAdapter = bluetoothAdapter
    }

    /**
     * The single place isRunning changes. Going to true cancels the fallback exit timer; going to
     * false schedules it (if cached beacons exist).
     */
    internal fun setRunning(isRunning: Boolean) {
        this.isRunning = isRunning
        if (isRunning) {
            this.stopExitTimerForNotRunning()
        } else {
            this.startExitTimerForNotRunning()
        }
    }

    internal fun isRunning(): Boolean {
        return isRunning
    }

    /**
     * Accepts only a manufacturer payload of exactly 23 bytes starting 2, 21 (0x02, 0x15).
     * onBeaconFound relies on index 22 existing.
     */
    private fun isiBeaconFormat(scanRecord: ByteArray): Boolean {
        return scanRecord.size == 23 && scanRecord[0] == 2.toByte() && scanRecord[1] == 21.toByte()
    }

    /**
     * Handles one advertisement. After the consent and format checks it splits three ways on
     * GeoDao.findBeacon: no match (unknown or wildcard), a match with groups (target beacon), or a
     * match without groups. Each path either only refreshes an existing cache entry or creates one
     * with a log row. Runs on beaconScanCoroutineScope, so its database calls are off the main
     * thread.
     */
    internal fun onBeaconFound(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
        LogUtil.logTrace(TAG, "BbBeaconManager.onBeaconFound() start")
        val sdkSettings = BbSettingsDao.getInstance().getBbSettings()
        val config = SdkConfigDao.getInstance().getSdkConfig()
        val userStatus = UserStatusDao.getInstance().getUserStatus()
        // Ignored only when consent was never given (timestamp not positive) and the SDK config is
        // also disabled. Either one alone lets processing continue.
        if (sdkSettings.agreementTimeStamp <= 0L && !config.isEnabled) {
            LogUtil.logTrace(TAG, "onBeaconFound() not agreed")
            LogUtil.logDebug(TAG, "onBeaconFound() end")
            return
        }
        if (!isiBeaconFormat(scanRecord)) {
            LogUtil.logDebug(TAG, "onBeaconFound() not iBeacon format")
            LogUtil.logDebug(TAG, "onBeaconFound() end")
            return
        }
        // An empty device address is replaced by AppConfig.defaultAddress(), so cache and log keys
        // never hold an empty address.
        val address =
            if (device.getAddress().length > 0) device.getAddress() else AppConfig.defaultAddress()
        // Stored uuids are upper case (formatUuid); the scanned one is read as lower-case hex.
        val uuid = LibraryUtil.formatUuid(LibraryUtil.getUuid(scanRecord))
        val major = LibraryUtil.getMajor(scanRecord)
        val minor = LibraryUtil.getMinor(scanRecord)
        // The last byte of the 23-byte payload is the calibrated power used with rssi for distance
        // and proximity.
        val power = scanRecord[22].toInt()
        LogUtil.logTrace(
            TAG,
            "beacon->" + uuid + " " + major + " " + minor + " RSSI:" + rssi + " power:" + power + " name: address:" + address
        )
        val now = System.currentTimeMillis()
        val distance: Float =
            LibraryUtil.estimateDistance(rssi, power).toFloat()
        // Seconds since the last location fix. For example, now = 1 000 000 ms and locationTime =
        // 940 000 ms give 60.
        val localTime = (now - userStatus.locationTime) / 1000
        val geoDao = GeoDao.getInstance()
        // The last known position is passed along with the identifiers; the returned BeaconData is
        // null when nothing matches.
        val foundBean = geoDao.findBeacon(
            uuid,
            major,
            minor,
            address, userStatus.lastLat, userStatus.lastLon
        )
        LogUtil.logTrace(TAG, "findBeacon result: $foundBean")
        if (null == foundBean) {
            // Looked up by uuid and major only. Its id, or 0 when absent, travels into the
            // wildcard query.
            val wildcardFindBean = geoDao.findWildcardBeacon(uuid, major)
            val cachedBeaconDao = CachedBeaconDao.getInstance()
            // A non-null cache hit means this unknown beacon is already entered, so only its
            // detection time is refreshed below and no second ENTER is logged.
            if (cachedBeaconDao.findBeacon(uuid, major, minor, address) == null) {
                // With no wildcard match and recording enabled, an ENTER log row is written
                // immediately and a cache entry with beacon id 0 is stored, which lets the exit
                // sweep later log its EXIT.
                if (wildcardFindBean == null && config.isRecordEnabled) {
                    // テーブルに登録のない対象外のビーコン
                    LogUtil.logTrace(
                        TAG,
                        "問い合わせずにEnterログ記録 $uuid $major/$minor $address"
                    )
                    val db = LogDatabase.getInstance()
                    db.insertBeaconLogWithUuid(
                        BeaconType.NOT_TARGET_BEACON, BeaconEvent.ENTER,
                        System.currentTimeMillis() / 1000, uuid, major, minor, address,
                        userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                        userStatus.lastAccuracy, userStatus.lastVerticalAccuracy, localTime,
                        rssi, distance, 0L
                    )
                    cachedBeaconDao.saveBeacon(
                        0L,
                        uuid, major, minor, address, rssi,
                        userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                        userStatus.lastAccuracy, userStatus.lastVerticalAccuracy, localTime, distance, 0L
                    )
                } else {
                    // Otherwise the server is asked about it through handleWildcardBeacon, which
                    // skips beacons already waiting in UnqueriedBeaconDao.
                    handleWildcardBeacon(
                        uuid, major, minor, address,
                        userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                        userStatus.lastAccuracy, userStatus.lastVerticalAccuracy,
                        System.currentTimeMillis() / 1000, localTime, rssi,
                        power, wildcardFindBean?.id ?: 0L
                    )
                }
            } else {
                // 対象外キャッシュへ登録ずみ
                cachedBeaconDao.touchBeaconByKey(uuid, major, minor, address)
            }
        } else if (foundBean.groups.size > 0) {
            // 対象ビーコン OR ログ用Beacon
            LogUtil.logTrace(TAG, "onBeaconFound: 対象ビーコン")
            // Proximity is enforced before any cache or log write, so a target beacon heard too
            // weakly for its configured proximity is ignored entirely.
            if (LibraryUtil.isProximityMatch(foundBean.proximity, rssi, power) == false) {
                LogUtil.logDebug(TAG, "onBeaconFound() end")
                return
            }
            val cachedBeaconDao = CachedBeaconDao.getInstance()
            // Already entered: refresh both detection times and stop, so ENTER is logged and
            // notified once per stay.
            if (null != cachedBeaconDao.getBeaconById(foundBean.id)) {
                geoDao.updateLastDetected(foundBean.id)
                cachedBeaconDao.touchBeacon(foundBean.id)
                LogUtil.logDebug(TAG, "onBeaconFound() end")
                return
            }
            // A beacon is entered only while the user status holds the authorised API-key value.
            // Otherwise it is not cached, so a later detection tries again.
            if (userStatus.apikeyAuthorized != AppConfig.ExtraKeyNames.apiKeyAuthorized()) {
                LogUtil.logDebug(TAG, "ユーザー状態異常のため無視")
                LogUtil.logDebug(TAG, "onBeaconFound() end")
                return
            }
            // ログ用を含むビーコン登録
            geoDao.updateLastDetected(foundBean.id)
            // The cache entry is written before notification work is queued, so a repeat detection
            // during the network round trip hits the early return above.
            cachedBeaconDao.saveBeacon(
                foundBean.id,
                uuid, major, minor, address, rssi,
                userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                userStatus.lastAccuracy, userStatus.lastVerticalAccuracy, localTime, distance, 0L
            )

            // 通知とログ
            val hasAvailableGroup =
                foundBean.groups.size > 0 &&
                        (sdkSettings.agreementTimeStamp > 0L
                                || config.isEnabled)
            // Contents are fetched first. The completion block then queues the send-limit check,
            // so notification only happens after both workers ran.
            if (hasAvailableGroup) {
                // Builds the content ids for ENTER that ContentInfoWorker is asked to fetch.
                val ids = BbNotificationManager.getInstance(context).extractContentIds(
                    foundBean,
                    BeaconEvent.ENTER
                )
                enqueueContentInfo(ids) {
                    // The beacon is read again from GeoDao after the worker ends instead of
                    // reusing foundBean, so contents and groups come from the stored state at that
                    // moment. If the beacon is gone by then, nothing is queued.
                    val beacon = GeoDao.getInstance().findTargetBeacon(foundBean.id)
                    if (beacon != null) {
                        // Only the attribute keys listed in the user status attributeParams are
                        // included.
                        val attributes: HashMap<String, String> =
                            createBeaconAttributesHashMap(beacon, userStatus.attributeParams)
                        val contents: List<ContentInfo> =
                            notificationManager.extractContentInfosToNotify(beacon, BeaconEvent.ENTER)
                        val groups = beacon.groups
                        val userGroups = ArrayList<UserGroup>()
                        for (group in beacon.groups) {
                            for (userGroup in group.userGroups) {
                                userGroups.add(userGroup)
                            }
                        }
                        // User groups are flattened across every beacon group, so a user group
                        // under two groups appears twice in the list.
                        enqueueContentSendLimitAndPushNotify(
                            BeaconEvent.ENTER, contents, beacon.id, rssi, groups, userGroups, attributes
                        )
                    }
                }
            }

            val db = LogDatabase.getInstance()
            // The notified column is 1 only when groups are available and a delegate is
            // registered, otherwise 0. The beacon ids are joined by LibraryUtil.joinBeaconIds.
            db.insertBeaconLog(
                BeaconType.TARGET_BEACON, BeaconEvent.ENTER, now / 1000,
                foundBean.id, address, if (hasAvailableGroup &&
                    bbManager.delegate != null
                ) 1 else 0,
                userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                userStatus.lastAccuracy, userStatus.lastVerticalAccuracy, localTime, rssi,
                LibraryUtil.joinBeaconIds(foundBean), 0L, distance
            )

            // Every new target ENTER also triggers a conditional-content check; KEEP in that
            // method collapses bursts into one pending run.
            enqueueCheckConditionalContent()
        } else {
            // 対象外/用法外ビーコン
            LogUtil.logTrace(TAG, "onBeaconFound: 対象外ビーコン")
            val cachedBeaconDao = CachedBeaconDao.getInstance()
            // A known beacon without groups follows the same once-per-stay rule as unknown ones: a
            // cache miss logs a NOT_TARGET ENTER and caches it, while a hit only refreshes the
            // timestamps.
            if (cachedBeaconDao.getBeaconById(foundBean.id) == null) {
                // キャッシュへ登録されていない場合、キャッシュ登録＋ログ記録
                geoDao.updateLastDetected(foundBean.id)
                cachedBeaconDao.saveBeacon(
                    foundBean.id,
                    uuid, major, minor, address, rssi,
                    userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                    userStatus.lastAccuracy, userStatus.lastVerticalAccuracy, localTime, distance, 0L
                )
                val db = LogDatabase.getInstance()
                db.insertBeaconLogWithUuid(
                    BeaconType.NOT_TARGET_BEACON, BeaconEvent.ENTER, now / 1000,
                    uuid, major, minor, address,
                    userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
                    userStatus.lastAccuracy, userStatus.lastVerticalAccuracy, localTime,
                    rssi, distance, 0L
                )
            } else {
                geoDao.updateLastDetected(foundBean.id)
                cachedBeaconDao.touchBeaconByKey(uuid, major, minor, address)
            }
        }
        LogUtil.logDebug(TAG, "onBeaconFound() end")
    }

    /**
     * Builds the attribute map reported to the delegate. beaconAttrParams is split on commas
     * without trimming. The keys latitude, longitude and altitude come from the beacon's own
     * fields, and any other key comes from its attributes JSON or is "" when missing. An exception
     * ends the loop, and the keys filled so far are returned.
     */
    private fun createBeaconAttributesHashMap(
        foundBeacon: BeaconData,
        beaconAttrParams: String
    ): HashMap<String, String> {
        LogUtil.logDebug(TAG, "createBeaconAttributesHashMap() start")
        val attributes = HashMap<String, String>()
        // Example: "latitude,floor" with attributesJson {"floor":"3"} gives {latitude=<beacon
        // latitude>, floor=3}. An empty string splits to one empty key, which maps to "".
        val keys: List<String> = beaconAttrParams.split(",")
        LogUtil.logDebug(
            TAG,
            "getBeaconAttributes attributeParams:$beaconAttrParams attributesJson:${foundBeacon.attributesJson}"
        )
        try {
            val attributesJson = foundBeacon.attributesJson
            // A null or empty attributesJson means no JSON lookup, so every non-location key maps
            // to "".
            val attrJsonObject = if (attributesJson == null
                || attributesJson.length == 0
            ) null else JSONObject(attributesJson)
            for (key in keys) {
                when (key) {
                    "latitude" -> {
                        attributes[key] = foundBeacon.latitude.toString()
                        LogUtil.logDebug(TAG, "  put " + key + ":" + attributes[key])
                    }

                    "longitude" -> {
                        attributes[key] = foundBeacon.longitude.toString()
                        LogUtil.logDebug(TAG, "  put " + key + ":" + attributes[key])
                    }

                    "altitude" -> {
                        attributes[key] = foundBeacon.altitude.toString()
                        LogUtil.logDebug(TAG, "  put " + key + ":" + attributes[key])
                    }

                    else -> {
                        // getString is used for each value that is present; a non-string JSON
                        // value is converted to its string form.
                        attributes[key] =
                            if (attrJsonObject == null || !attrJsonObject.has(key)) "" else attrJsonObject.getString(
                                key
                            )
                        LogUtil.logDebug(TAG, "  put " + key + ":" + attributes[key])
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.logWarnThrowable(TAG, e)
        }
        LogUtil.logDebug(TAG, "createBeaconAttributesHashMap() end")
        return attributes
    }

    /**
     * Entry point for a batch of scan results. Processing moves onto beaconScanCoroutineScope so
     * the caller returns at once, and onDestroy can cancel work still in progress.
     */
    internal fun onBeaconsFound(scanRecords: List<ScanResult>) {
        this.beaconScanCoroutineScope.launch {
            for (result in scanRecords) {
                // Results without manufacturer data for id 76 are skipped. The payload passed on
                // excludes the company id, which is why isiBeaconFormat expects 23 bytes.
                val manufacturerData = result.scanRecord?.getManufacturerSpecificData(76) ?: continue
                onBeaconFound(result.device, result.rssi, manufacturerData)
            }
            // Runs after the whole batch so UnqueriedBeaconDao entries touched by this batch are
            // evaluated with fresh timestamps.
            checkAndRequeryWildcardBeacon()
        }
    }

    /**
     * Completes a wildcard detection once WildcardBeaconWorker succeeded and GeoDao now knows the
     * beacon. It applies the proximity check, caches the beacon with the detection-time location
     * and wildcard id, and queues the send-limit notification directly, without a content-info
     * fetch. It then logs ENTER and triggers conditional content and log sending.
     */
    internal fun onGetWildcardBeaconInfoResponse(
        beaconId: Long,
        latitude: Double,
        longitude: Double,
        altitude: Double,
        accuracyHorizontal: Float,
        accuracyAltitude: Float,
        detectedTime: Long,
        timeLag: Long,
        rssiInt: Int,
        power: Int,
        wildcardBeaconId: Long
    ) {
        LogUtil.logTrace(TAG, "onGetWildcardBeaconInfoResponse() start")
        val geoDao = GeoDao.getInstance()
        // beaconId comes from the findBeacon lookup done after the worker succeeded. A missing
        // beacon ends the call with no cache or log change.
        val foundBean = geoDao.findTargetBeacon(beaconId)
        if (null == foundBean) {
            LogUtil.logDebug(TAG, "onGetWildcardBeaconInfoResponse() end")
            return
        }
        if (LibraryUtil.isProximityMatch(
                foundBean.proximity,
                rssiInt,
                power
            ) == false
        ) {
            LogUtil.logDebug(TAG, "onGetWildcardBeaconInfoResponse() end")
            return
        }
        val distance =
            LibraryUtil.estimateDistance(rssiInt, power).toFloat()

        // Position, accuracy and time lag come from the original detection, not the current user
        // status, so the cache and log reflect where the beacon was heard.
        CachedBeaconDao.getInstance().saveBeacon(
            beaconId,
            foundBean.uuid,
            foundBean.major,
            foundBean.minor,
            foundBean.address,
            rssiInt,
            latitude,
            longitude,
            altitude,
            accuracyHorizontal,
            accuracyAltitude,
            timeLag,
            distance,
            wildcardBeaconId
        )

        val userStatus = UserStatusDao.getInstance().getUserStatus()
        val config = SdkConfigDao.getInstance().getSdkConfig()
        // 通知とログ
        val sdkSettings = BbSettingsDao.getInstance().getBbSettings()
        // True when the beacon has groups and consent was given or the config is enabled. It gates
        // both notification and the notified column of the log.
        val groupSuccess =
            foundBean.groups.size > 0 &&
                    (sdkSettings.agreementTimeStamp > 0L
                            || config.isEnabled)
        if (groupSuccess) {
            val event = BeaconEvent.ENTER
            val attributes = createBeaconAttributesHashMap(
                foundBean, userStatus.attributeParams
            )
            val contents = notificationManager.extractContentInfosToNotify(
                foundBean,
                event
            )
            val groups: List<LocalBeaconGroup> =
                foundBean.groups
            val usergroups: MutableList<UserGroup> =
                ArrayList()
            for (localBeaconGroup in foundBean.groups) {
                for (userGroup in localBeaconGroup.userGroups) {
                    usergroups.add(userGroup)
                }
            }

            enqueueContentSendLimitAndPushNotify(
                event,
                contents,
                foundBean.id,
                rssiInt,
                groups,
                usergroups,
                attributes
            )
        }

        // 位置情報ログ記録
        val db = LogDatabase.getInstance()
        // detectedTime is already in seconds (the caller divided by 1000), unlike onBeaconFound,
        // which divides now here.
        db.insertBeaconLog(
            BeaconType.TARGET_BEACON,
            BeaconEvent.ENTER,
            detectedTime,
            foundBean.id,
            foundBean.address,
            if (groupSuccess && bbManager.delegate != null) 1 else 0,
            latitude,
            longitude,
            altitude,
            accuracyHorizontal,
            accuracyAltitude,
            timeLag,
            rssiInt,
            LibraryUtil.joinBeaconIds(foundBean),
            wildcardBeaconId,
            distance
        )

        enqueueCheckConditionalContent()

        // Unless sending is deferred, logs are sent right after a wildcard ENTER, because this
        // path does not go through handleWaitingBeaconContentInfos, which also sends them.
        if (!config.isLogSendDeferred) {
            bbManager.enqueueSendLogs()
        }

        LogUtil.logDebug(TAG, "onGetWildcardBeaconInfoResponse() end")
    }

    /**
     * Runs after each send-limit worker run ends. It filters each queued event's contents by
     * GeoDao.isExceededLimit, registers notifications for the rest when allowed, and reports the
     * filtered result to the delegate. The queue is then cleared, so one worker completion serves
     * every event queued before it.
     */
    internal fun handleWaitingBeaconContentInfos() {
        LogUtil.logDebug(TAG, "handleWaitingBeaconContentInfos")
        val userStatus = UserStatusDao.getInstance().getUserStatus()
        // The whole drain, including the clear, is under lock, so an event added concurrently is
        // either handled in this pass or left for the next.
        synchronized(lock) {
            LogUtil.logTrace(TAG, "waitingBeaconContentInfos.size: " + waitingBeaconContentInfos.size)
            for (info in waitingBeaconContentInfos) {
                LogUtil.logTrace(TAG, "  beaconId: " + info.beaconId)
                val filteredContents: MutableList<ContentInfo> = mutableListOf<ContentInfo>()
                for (content in info.contents) {
                    LogUtil.logTrace(TAG, "  contentId: " + content.contentId)
                    // Per-content check against limits stored in GeoDao. Contents over their limit
                    // are dropped from both the notification and the delegate report.
                    val hasReachedLimit =
                        GeoDao.getInstance().isExceededLimit(content.contentId)
                    if (!hasReachedLimit) {
                        LogUtil.logTrace(
                            TAG,
                            "  上限超えてないのでPush処理実行 contentId: " + content.contentId
                        )
                        filteredContents.add(content)
                        // A local notification is registered only when auto-notify is on and the
                        // channel named by channelId is enabled. The delegate is called either
                        // way.
                        if (bbManager.isAutoNotifyBeaconContent
                            && LibraryUtil.isNotificationChannelEnabled(
                                context, notificationManager.channelId
                            )
                        ) {
                            // An EXIT that arrives after monitoring stopped still reaches the
                            // delegate but does not post a notification.
                            if (!bbManager.isMonitoring()
                                && info.event === BeaconEvent.EXIT
                            ) {
                                LogUtil.logDebug(
                                    TAG,
                                    "stopMonitoring後のEXITの場合はPushしない contentId: " + content.contentId
                                )
                            } else {
                                notificationManager.registerBeaconContentNotification(
                                    info.beaconId, content
                                )
                            }
                        }
                    } else {
                        LogUtil.logTrace(
                            TAG,
                            "  上限超えてるのでPushしない contentId: " + content.contentId
                        )
                    }
                }
                val groups = info.groups.map { g -> LibraryUtil.toGroupInfo(g) }
                val usergroups = info.usergroups.map { ug -> LibraryUtil.toUserGroupInfo(ug) }
                // Groups and user groups are cut down to those related to contents that survived
                // the limit filter.
                val filteredUsergroups =
                    LibraryUtil.filterUserGroups(usergroups, filteredContents)
                val filteredGroups = LibraryUtil.filterGroups(groups, filteredUsergroups, filteredContents)
                // マスク設定時は beaconId と RSSI を 0 にして通知する
                val pubBeaconId: Long = if (userStatus.maskBeaconId == 1) 0L else info.beaconId
                val pubRssi: Int = if (userStatus.maskRssi == 1) 0 else info.rssi

                // ENTER and EXIT map to different delegate callbacks, and EXIT carries no rssi or
                // attributes. Callbacks are posted to the main thread and run after the lock is
                // released.
                if (info.event === BeaconEvent.ENTER) {
                    CoroutineScope(Dispatchers.Main).launch {
                        bbManager.delegate?.didBeaconFound(
                            pubBeaconId,
                            pubRssi,
                            filteredGroups,
                            filteredUsergroups,
                            filteredContents,
                            info.attributes
                        )
                    }
                } else if (info.event === BeaconEvent.EXIT) {
                    CoroutineScope(Dispatchers.Main).launch {
                        bbManager.delegate?.didBeaconExit(
                            pubBeaconId,
                            filteredGroups,
                            filteredUsergroups,
                            filteredContents
                        )
                    }
                }
            }
            // Clearing after the loop keeps events from being reported twice.
            waitingBeaconContentInfos.clear()
        }
        if (!SdkConfigDao.getInstance().getSdkConfig().isLogSendDeferred) {
            LogUtil.logDebug(TAG, "handleWaitingBeaconContentInfosからのenqueueSendLogs")
            bbManager.enqueueSendLogs()
        }
    }

    /**
     * Logs EXIT for each given cache entry, notifies for target beacons with groups, and removes
     * the entry from the cache. When detection is disabled, the location fields stay 0 and the
     * time lag stays 0.
     */
    internal fun onExit(beacons: List<LocalCachedBeacon>) {
        val beaconIds = beacons.map { it.id.toString() + "/" + it.uuid + "/" + it.major + "/" + it.minor }
        LogUtil.logTrace(TAG, "BbBeaconManager.onExit() start. beacons:$beaconIds")
        val sdkSettings = BbSettingsDao.getInstance().getBbSettings()
        val config = SdkConfigDao.getInstance().getSdkConfig()
        val userStatus = UserStatusDao.getInstance().getUserStatus()
        var latitude = 0.0
        var longitude = 0.0
        var altitude = 0.0
        var accuracyHorizontal = 0f
        var accuracyAltitude = 0f
        var timeLag: Long = 0
        if (!config.isDetectionDisabled) {
            latitude = userStatus.lastLat
            longitude = userStatus.lastLon
            altitude = userStatus.lastAlt
            accuracyHorizontal = userStatus.lastAccuracy
            accuracyAltitude = userStatus.lastVerticalAccuracy
            timeLag = (System.currentTimeMillis() - userStatus.locationTime) / 1000
        }
        for (beacon in beacons) {
            var foundBean: BeaconData? = null
            // A beaconId of 0, used when unknown beacons are cached, means there is no target
            // beacon to look up, so the entry is logged as NOT_TARGET.
            if (0 < beacon.beaconId) {
                foundBean = GeoDao.getInstance().findTargetBeacon(
                    beacon.beaconId
                )
            }
            LogUtil.logDebug(TAG, "ログ記録(EXIT) " + beacon.id + "/" + beacon.uuid + "/" + beacon.major + "/" + beacon.minor)
            // 対象ビーコンの場合
            if (null != foundBean && foundBean.groups.size > 0) {
                // Same consent rule as the check at the top of onBeaconFound: consent given or
                // config enabled.
                val groupSuccess =
                    !(sdkSettings.agreementTimeStamp <= 0L && !config.isEnabled)
                if (groupSuccess) {
                    val targetBean: BeaconData = foundBean
                    // Same two-step path as ENTER (fetch contents, then the send limit), but with
                    // rssi 0 and no attributes.
                    enqueueContentInfo(
                        BbNotificationManager.getInstance(context).extractContentIds(targetBean, BeaconEvent.EXIT)
                    ) {
                        // The beacon is read again after the worker, so a beacon deleted meanwhile
                        // sends nothing.
                        val exitBeacon = GeoDao.getInstance().findTargetBeacon(targetBean.id)
                        if (exitBeacon != null) {
                            val contents = notificationManager.extractContentInfosToNotify(
                                exitBeacon,
                                BeaconEvent.EXIT
                            )
                            val groups: List<LocalBeaconGroup> =
                                exitBeacon.groups
                            val usergroups: MutableList<UserGroup> =
                                ArrayList()
                            for (localBeaconGroup in exitBeacon.groups) {
                                for (userGroup in localBeaconGroup.userGroups) {
                                    usergroups.add(userGroup)
                                }
                            }

                            enqueueContentSendLimitAndPushNotify(
                                BeaconEvent.EXIT,
                                contents,
                                exitBeacon.id,
                                0,
                                groups,
                                usergroups,
                                emptyMap()
                            )
                        }
                    }
                }
                // The cached address is logged as the beacon address. A null address is logged as
                // "".
                val bbId = beacon.address ?: ""
                LogDatabase.getInstance().insertBeaconLog(
                    BeaconType.TARGET_BEACON,
                    BeaconEvent.EXIT,
                    System.currentTimeMillis() / 1000,
                    beacon.beaconId,
                    bbId,
                    if (groupSuccess && this.bbManager.delegate != null) 1 else 0,
                    latitude,
                    longitude,
                    altitude,
                    accuracyHorizontal,
                    accuracyAltitude,
                    timeLag,
                    0,
                    LibraryUtil.joinBeaconIds(foundBean),
                    beacon.wildcardBeaconId,
                    0f
                )
            } else {
                // 対象外ビーコン
                LogDatabase.getInstance().insertBeaconLogWithUuid(
                    BeaconType.NOT_TARGET_BEACON,
                    BeaconEvent.EXIT,
                    System.currentTimeMillis() / 1000,
                    beacon.uuid ?: "",
                    beacon.major ?: 0,
                    beacon.minor ?: 0,
                    beacon.address ?: "",
                    latitude,
                    longitude,
                    altitude,
                    accuracyHorizontal,
                    accuracyAltitude,
                    timeLag,
                    0,
                    0f,
                    beacon.wildcardBeaconId
                )
            }

            // The cache entry is removed whatever the branch, so the same stay is never exited
            // twice and the next detection logs a fresh ENTER.
            CachedBeaconDao.getInstance().deleteBeacon(beacon.id)
        }
        LogUtil.logDebug(TAG, "onExit() end")
    }

    /**
     * Collects cached beacons not detected for longer than AppConfig.ExtraKeyNames.exitCheckSec()
     * and passes them to onExit in one call. The call is throttled to once per
     * EXIT_CHECK_INTERVAL.
     */
    internal fun deleteBeaconCacheIfNeeds() {
        LogUtil.logTrace(TAG, "deleteBeaconCacheIfNeeds() start")
        // The stamp is set before the sweep, so a call arriving while a slow sweep runs is
        // skipped.
        if (System.currentTimeMillis() - lastBeaconExitCheckTimeMillies >= EXIT_CHECK_INTERVAL) {
            lastBeaconExitCheckTimeMillies = System.currentTimeMillis()
            // Used only to format the last-detected time for the trace log.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPANESE)
            val beacons = ArrayList<LocalCachedBeacon>()
            for (beacon in CachedBeaconDao.getInstance().getAllBeacons()) {
                val lastDetected = beacon.lastDetected
                val curTime = System.currentTimeMillis()
                // A null lastDetected counts as 0, so such entries always look long past the limit
                // and are exited.
                val timediff =
                    curTime - (lastDetected ?: 0L)
                if (timediff > AppConfig.ExtraKeyNames.exitCheckSec()) {
                    val lastDetectedStr = df.format(Date(beacon.lastDetected ?: 0L))
                    LogUtil.logTrace(
                        TAG,
                        "EXIT id:" + beacon.id + "(uuid: " + beacon.uuid + ") " + timediff / 1000 + "秒経過 (最終検出：" + lastDetectedStr + ")"
                    )
                    beacons.add(beacon)
                }
            }
            // Called even with an empty list, which only logs the start and end of onExit.
            onExit(beacons)
        }
        LogUtil.logDebug(TAG, "deleteBeaconCacheIfNeeds() end")
    }

    /**
     * Removes wildcard-detected beacons from GeoDao once they have gone unseen longer than
     * AppConfig.ExtraKeyNames.wildcardDeleteSec(). The call is throttled to once per
     * DELETE_WILDCARD_DETECTED_BEACON_INTERVAL.
     */
    internal fun deleteWildcardDetectedBeaconInfoIfNeeds() {
        LogUtil.logTrace(TAG, "deleteWildcardDetectedBeaconInfoIfNeeds() start")
        if (System.currentTimeMillis() - lastDeleteWildcardDetectedBeaconTimeMillies >= DELETE_WILDCARD_DETECTED_BEACON_INTERVAL) {
            lastDeleteWildcardDetectedBeaconTimeMillies = System.currentTimeMillis()
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPANESE)
            // Null rows are dropped before the loop.
            val wildcardBeacons = GeoDao.getInstance().getWildcardDetectedBeacons().filterNotNull()
            for (wildcardBeacon in wildcardBeacons) {
                // 最終検出時間が null の場合はデリートの対象外とする
                val lastDetected = wildcardBeacon.lastDetected
                if (lastDetected == null) {
                    LogUtil.logDebug(
                        TAG, "beacon_id: " + wildcardBeacon.id + "  lastDetected=null  wildCardId:" +
                                wildcardBeacon.wildcardId + " " + wildcardBeacon.uuid + " " +
                                wildcardBeacon.major + "/" + wildcardBeacon.minor
                    )
                    continue
                } else {
                    LogUtil.logDebug(
                        TAG,
                        "beacon_id: " + wildcardBeacon.id + "  最終検出：" + df.format(lastDetected) + " wildCardId:" +
                                wildcardBeacon.wildcardId + " " + wildcardBeacon.uuid + " " +
                                wildcardBeacon.major + "/" + wildcardBeacon.minor
                    )
                }
                val now = System.currentTimeMillis()
                // lastDetected is a Date, so .time gives epoch millis comparable with
                // currentTimeMillis.
                val timeDiff: Long =
                    now - lastDetected.time
                // A beacon still present in CachedBeaconDao is kept even when stale, so its cached
                // stay can still reach EXIT, which looks the beacon up in GeoDao.
                if (timeDiff > AppConfig.ExtraKeyNames.wildcardDeleteSec()
                    && CachedBeaconDao.getInstance().getBeaconById(wildcardBeacon.id) == null
                ) {
                    LogUtil.logTrace(
                        TAG,
                        "ワイルドカード検出ビーコン削除 id:" + wildcardBeacon.id + " " + timeDiff / 1000 + "秒経過 (最終検出：" + df.format(
                            lastDetected
                        ) + ")"
                    )
                    GeoDao.getInstance().deleteTargetBeacon(
                        wildcardBeacon.id
                    )
                }
            }
        }
        LogUtil.logDebug(TAG, "deleteWildcardDetectedBeaconInfoIfNeeds() end")
    }

    /**
     * Throttled entry for conditional-content checks. The interval comes from SdkConfig in
     * seconds, so 60 means at least 60 000 ms between enqueues.
     */
    internal fun checkConditionalContentIfNeeds() {
        LogUtil.logDebug(TAG, "checkConditionalContentIfNeeds() start")
        val sdkConfig = SdkConfigDao.getInstance().getSdkConfig()
        if (System.currentTimeMillis() - lastCheckConditionalContentTimeMillies
            >= sdkConfig.conditionalContentCheckIntervalSec * 1000
        ) {
            lastCheckConditionalContentTimeMillies = System.currentTimeMillis()
            enqueueCheckConditionalContent()
        }
        LogUtil.logDebug(TAG, "checkConditionalContentIfNeeds() end")
    }

    /**
     * Queues ConditionalContentWorker with the last known position and the seconds since that fix.
     * The work runs only with a connected network.
     */
    internal fun enqueueCheckConditionalContent() {
        LogUtil.logTrace(TAG, "enqueueCheckConditionalContent() start")
        val userStatus = UserStatusDao.getInstance().getUserStatus()
        val workManager = WorkManager.getInstance(context)
        val builder = OneTimeWorkRequest.Builder(ConditionalContentWorker::class.java)
            .addTag(AppConfig.ExtraKeyNames.workTag())
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        val data = workDataOf(
            ConditionalContentInputKeys.LATITUDE.key to userStatus.lastLat,
            ConditionalContentInputKeys.LONGITUDE.key to userStatus.lastLon,
            ConditionalContentInputKeys.TIMELAG.key to (System.currentTimeMillis() - userStatus.locationTime) / 1000
        )
        val request = builder.setInputData(data).build()
        // KEEP: while a run under this name is enqueued or running, the new request is discarded
        // and the pending one keeps its original inputs.
        workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.apikey.ConditionalContentWorker",
            ExistingWorkPolicy.KEEP,
            request
        )
        // observeForever must be registered on the main thread, so registration is posted to the
        // main looper. The observer here only traces state.
        Handler(Looper.getMainLooper()).post {
            observeUntilFinished(workManager, request) { workInfo ->
                LogUtil.logTrace(
                    TAG,
                    "enqueueCheckConditionalContent() ConditionalContentWorker state -> " + workInfo.state
                )
            }
        }
        LogUtil.logDebug(TAG, "enqueueCheckConditionalContent() end")
    }

    /** Observes the request's work (on the main thread) until it finishes; the observer is then removed. */
    private fun observeUntilFinished(workManager: WorkManager, request: OneTimeWorkRequest, block: (WorkInfo) -> Unit) {
        val liveData = workManager.getWorkInfoByIdLiveData(request.id)
        // A forever observer has no lifecycle owner, so it is removed explicitly once the work
        // reaches a finished state.
        liveData.observeForever(object : Observer<WorkInfo?> {
            override fun onChanged(value: WorkInfo?) {
                // Null emissions, which occur when no work with this id exists, are ignored
                // without calling block.
                val workInfo = value ?: return
                block(workInfo)
                if (workInfo.state.isFinished) liveData.removeObserver(this)
            }
        })
    }

    /**
     * Fetches content info for the given ids through ContentInfoWorker, then runs completed on
     * defaultCoroutineScope after the work succeeds or fails. Failure still runs completed, so
     * notification continues with whatever content is already stored.
     */
    internal fun enqueueContentInfo(contentIds: List<Long>, completed: () -> Unit) {
        LogUtil.logDebug(TAG, "enqueueContentInfo() start")
        val workManager = WorkManager.getInstance(context)
        val builder = OneTimeWorkRequest.Builder(ContentInfoWorker::class.java)
            .addTag(AppConfig.ExtraKeyNames.workTag())
        // Ids travel as a Long array, the type WorkManager Data accepts.
        val data = workDataOf(ContentInfoInputKeys.CONTENTIDS.key to contentIds.toTypedArray())
        val request = builder.setInputData(data).build()
        // APPEND_OR_REPLACE chains fetches under one unique name so they run one after another. If
        // the existing chain failed or was cancelled, a new chain starts.
        workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.contentinfo.ContentInfoWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
        Handler(Looper.getMainLooper()).post {
            observeUntilFinished(workManager, request) { workInfo ->
                LogUtil.logDebug(TAG, "enqueueContentInfo() ContentInfoWorker state -> " + workInfo.state)
                // Only SUCCEEDED and FAILED run completed. The failure reason is read from the
                // worker's output only for logging.
                if (workInfo.state == WorkInfo.State.SUCCEEDED || workInfo.state == WorkInfo.State.FAILED) {
                    if (workInfo.state == WorkInfo.State.FAILED) {
                        LogUtil.logDebug(
                            TAG,
                            "enqueueContentInfo() Reason -> " +
                                    workInfo.outputData.getString(ContentInfoOutputKeys.FAILURE_REASON.key)
                        )
                    }
                    defaultCoroutineScope.launch {
                        completed()
                    }
                }
            }
        }
        LogUtil.logDebug(TAG, "enqueueContentInfo() end")
    }

    /**
     * Queues one event for reporting, then makes sure a ContentSendLimitWorker run exists. When
     * that run ends, handleWaitingBeaconContentInfos drains everything queued so far.
     */
    internal fun enqueueContentSendLimitAndPushNotify(
        event: BeaconEvent,
        contents: List<ContentInfo>,
        beaconId: Long,
        rssi: Int,
        groups: List<LocalBeaconGroup>,
        userGroups: List<UserGroup>,
        attributes: Map<String, String>
    ) {
        LogUtil.logTrace(TAG, "enqueueContentSendLimitAndPushNotify() start")
        // The event is queued before the worker is enqueued, so a run that finishes quickly
        // already sees it.
        synchronized(lock) {
            waitingBeaconContentInfos.add(
                QueuedBeaconContentInfo(beaconId, event, rssi, contents, groups, userGroups, attributes)
            )
        }
        val workManager = WorkManager.getInstance(context)
        val request = OneTimeWorkRequest.Builder(ContentSendLimitWorker::class.java)
            .addTag(AppConfig.ExtraKeyNames.workTag())
            .build()
        // KEEP: when a send-limit run is already pending, no second one is enqueued. The event
        // waits in the shared queue for the pending run's drain.
        workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.ContentSendLimitWorker",
            ExistingWorkPolicy.KEEP,
            request
        )
        Handler(Looper.getMainLooper()).post {
            observeUntilFinished(workManager, request) { workInfo ->
                LogUtil.logTrace(
                    TAG,
                    "enqueueContentSendLimit() ContentSendLimitWorker state -> " + workInfo.state
                )
                // Both outcomes drain the queue. On failure, contents are still filtered against
                // limits already stored in GeoDao.
                if (workInfo.state == WorkInfo.State.SUCCEEDED || workInfo.state == WorkInfo.State.FAILED) {
                    if (workInfo.state == WorkInfo.State.FAILED) {
                        LogUtil.logDebug(
                            TAG,
                            "enqueueContentSendLimit() Reason -> " +
                                    workInfo.outputData.getString(UserStatusOutputKeys.FAILURE_REASON.key)
                        )
                    }
                    defaultCoroutineScope.launch {
                        handleWaitingBeaconContentInfos()
                    }
                }
            }
        }
        LogUtil.logDebug(TAG, "enqueueContentSendLimitAndPushNotify() end")
    }

    /**
     * Starts a wildcard query unless the beacon is already waiting in UnqueriedBeaconDao, in which
     * case only its last-detected time is refreshed there.
     */
    private fun handleWildcardBeacon(
        uuid: String,
        major: Int,
        minor: Int,
        address: String,
        latitude: Double,
        longitude: Double,
        altitude: Double,
        accuracyHorizontal: Float,
        accuracyAltitude: Float,
        detectedTime: Long,
        timeLag: Long,
        rssi: Int,
        power: Int,
        wildcardBeaconId: Long
    ) {
        LogUtil.logDebug(TAG, "handleWildcardBeacon() start")
        val unqueriedBeaconDao = UnqueriedBeaconDao.getInstance()
        if (unqueriedBeaconDao.hasBeacon(uuid, major, minor, address)) {
            LogUtil.logDebug(TAG, "問い合わせ待ちリストに存在するので最終検出時刻を更新して終了")
            unqueriedBeaconDao.updateLastDetected(uuid, major, minor, address)
            return
        }
        // isRequery is false because this is a first detection. Only requeries delete the
        // UnqueriedBeaconDao row on success.
        enqueueGetWildcardBeaconInfo(
            uuid, major, minor, address,
            latitude, longitude, altitude,
            accuracyHorizontal, accuracyAltitude,
            detectedTime, timeLag, rssi, power, wildcardBeaconId, false
        )
        LogUtil.logDebug(TAG, "handleWildcardBeacon() end")
    }

    /**
     * Enqueues WildcardBeaconWorker for one beacon with its detection data. On success it finds
     * the beacon in GeoDao and hands it to onGetWildcardBeaconInfoResponse. On success or failure
     * the beacon's key leaves the requesting set so it can be queried again.
     */
    private fun enqueueGetWildcardBeaconInfo(
        uuid: String,
        major: Int,
        minor: Int,
        address: String,
        latitude: Double,
        longitude: Double,
        altitude: Double,
        accuracyHorizontal: Float,
        accuracyAltitude: Float,
        detectedTime: Long,
        timeLag: Long,
        rssi: Int,
        power: Int,
        wildcardBeaconId: Long,
        isRequery: Boolean
    ) {
        LogUtil.logTrace(TAG, "enqueueGetWildcardBeaconInfo() start. $uuid/$major/$minor/$address")
        // The check and the add below are separate synchronized blocks, so the set, not this
        // method, is what prevents duplicates.
        if (isRequestingWildcardBeacon(uuid, major, minor, address)) {
            LogUtil.logTrace(TAG, "リクエスト中なので無視: $uuid/$major/$minor/$address")
            return
        }
        addRequestingWildcardBeacon(uuid, major, minor, address)
        val distance = LibraryUtil.estimateDistance(rssi, power).toFloat()
        val workManager = WorkManager.getInstance(context)
        val builder = OneTimeWorkRequest.Builder(WildcardBeaconWorker::class.java)
            .addTag(AppConfig.ExtraKeyNames.workTag())
        // Float and Long inputs are converted to Double and Int before going into the work Data.
        val data = workDataOf(
            WildcardBeaconInputKeys.UUID.key to uuid,
            WildcardBeaconInputKeys.MAJOR.key to major,
            WildcardBeaconInputKeys.MINOR.key to minor,
            WildcardBeaconInputKeys.RSSI.key to rssi,
            WildcardBeaconInputKeys.LATITUDE.key to latitude,
            WildcardBeaconInputKeys.LONGITUDE.key to longitude,
            WildcardBeaconInputKeys.ALTITUDE.key to altitude,
            WildcardBeaconInputKeys.ADDRESS.key to address,
            WildcardBeaconInputKeys.ACCURACY_HORIZONTAL.key to accuracyHorizontal.toDouble(),
            WildcardBeaconInputKeys.ACCURACY_ALTITUDE.key to accuracyAltitude.toDouble(),
            WildcardBeaconInputKeys.TIMELAG.key to timeLag.toInt(),
            WildcardBeaconInputKeys.DETECTED_DISTANCE.key to distance
        )
        val request = builder.setInputData(data).build()
        // APPEND_OR_REPLACE runs wildcard queries one after another under the unique name. If the
        // earlier chain failed or was cancelled, a new chain starts.
        workManager.enqueueUniqueWork(
            "jp.valnerio.worker.api.apikey.WildcardBeaconWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
        // The observer is registered on the main thread; the follow-up database work goes to
        // defaultCoroutineScope.
        Handler(Looper.getMainLooper()).post {
            observeUntilFinished(workManager, request) { workInfo ->
                LogUtil.logTrace(
                    TAG,
                    "enqueueGetWildcardBeaconInfo() WildcardBeaconWorker state -> " + workInfo.state
                )
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    defaultCoroutineScope.launch {
                        removeRequestingWildcardBeacon(uuid, major, minor, address)
                        // A successful requery removes the waiting row in UnqueriedBeaconDao so
                        // checkAndRequeryWildcardBeacon stops retrying it.
                        if (isRequery) {
                            UnqueriedBeaconDao.getInstance().deleteBeacon(uuid, major, minor, address)
                        }
                        // The lookup uses the detection-time position. When GeoDao still has no
                        // match after success, nothing further happens for this detection.
                        val beacon = GeoDao.getInstance().findBeacon(uuid, major, minor, address, latitude, longitude)
                        if (beacon != null) {
                            onGetWildcardBeaconInfoResponse(
                                beacon.id, latitude, longitude, altitude,
                                accuracyHorizontal, accuracyAltitude,
                                detectedTime, timeLag, rssi, power, wildcardBeaconId
                            )
                        }
                    }
                } else if (workInfo.state == WorkInfo.State.FAILED) {
                    // Failure only frees the key. Any retry comes from
                    // checkAndRequeryWildcardBeacon on a later scan batch.
                    defaultCoroutineScope.launch {
                        removeRequestingWildcardBeacon(uuid, major, minor, address)
                    }
                }
            }
        }
        LogUtil.logDebug(TAG, "enqueueGetWildcardBeaconInfo() end")
    }

    /**
     * For example, uuid U, major 1, minor 2 and bbId A give "U/1/2/A". Used as the set key for
     * in-flight wildcard queries.
     */
    private fun wildcardBeaconKey(uuid: String, major: Int, minor: Int, bbId: String): String {
        return "$uuid/$major/$minor/$bbId"
    }

    private fun isRequestingWildcardBeacon(
        uuid: String,
        major: Int,
        minor: Int,
        bbId: String
    ): Boolean {
        // Each access to the set locks the set itself, since callers run on scan and callback
        // threads.
        synchronized(requestingWildcardBeacons) {
            return requestingWildcardBeacons.contains(
                wildcardBeaconKey(
                    uuid, major, minor, bbId
                )
            )
        }
    }

    private fun addRequestingWildcardBeacon(uuid: String, major: Int, minor: Int, bbId: String) {
        synchronized(requestingWildcardBeacons) {
            requestingWildcardBeacons.add(
                wildcardBeaconKey(
                    uuid, major, minor, bbId
                )
            )
        }
    }

    internal fun removeRequestingWildcardBeacon(uuid: String, major: Int, minor: Int, bbId: String) {
        synchronized(requestingWildcardBeacons) {
            requestingWildcardBeacons.remove(
                wildcardBeaconKey(
                    uuid, major, minor, bbId
                )
            )
        }
    }

    /**
     * Retries or expires every beacon waiting in UnqueriedBeaconDao. A beacon within both age
     * limits is queried again when the network is up. A beacon past either limit is deleted from
     * that DAO and logged as a NOT_TARGET ENTER. If its last detection is also too old it gets an
     * EXIT at once; otherwise it is cached with beacon id 0 so the exit sweep ends its stay later.
     */
    internal fun checkAndRequeryWildcardBeacon() {
        LogUtil.logTrace(TAG, "checkAndRequeryWildcardBeacon() start")
        // Seconds, matching the firstDetected and lastDetected values of the waiting rows.
        val now = System.currentTimeMillis() / 1000
        val beacons = UnqueriedBeaconDao.getInstance().allBeacons

        for (beacon in beacons) {
            // Both limits are strict greater-than. With a first limit of 600 s, a beacon first
            // seen 600 s ago is still requeried, and at 601 s it expires.
            val expiredFirstDetected = (now - beacon.firstDetected) >
                    AppConfig.ExtraKeyNames.firstDetectedExpireSec()
            val expiredLastDetected = (now - beacon.lastDetected) >
                    AppConfig.ExtraKeyNames.lastDetectedExpireSec()
            val addr =
                "${beacon.uuid}/${beacon.major}/${beacon.minor}/${beacon.address}"

            if (!expiredFirstDetected && !expiredLastDetected) {
                // Without a network the beacon keeps waiting, unexpired, for a later batch.
                if (LibraryUtil.isNetworkAvailable(context)) {
                    LogUtil.logTrace(TAG, "再問い合わせ: $addr")
                    this.enqueueGetWildcardBeaconInfo(
                        beacon.uuid,
                        beacon.major,
                        beacon.minor,
                        beacon.address,
                        beacon.latitude,
                        beacon.longitude,
                        beacon.altitude,
                        beacon.accuracyHorizontal,
                        beacon.accuracyVertical,
                        beacon.firstDetected,
                        beacon.timeLag,

                        beacon.rssi,
                        beacon.power,
                        beacon.wildcardBeaconId,
                        true
                    )
                } else {
                    LogUtil.logDebug(TAG, "通信出来ないので再問い合わせしない: $addr")
                }
                // Only expired beacons reach the cleanup below.
                continue
            }

            LogUtil.logTrace(
                TAG, "再問い合わせ期限切れ: $addr " +
                        "expiredFirstDetected=$expiredFirstDetected expiredLastDetected=$expiredLastDetected"
            )

            // 有効期限を超えたものは削除する
            UnqueriedBeaconDao.getInstance()
                .deleteBeacon(beacon.uuid, beacon.major, beacon.minor, beacon.address)

            // Distance is estimated from the rssi and power stored at detection.
            val distance: Float =
                LibraryUtil.estimateDistance(beacon.rssi, beacon.power)
                    .toFloat()

            val db = LogDatabase.getInstance()
            // ENTER is timestamped with the first detection time, not now.
            db.insertBeaconLogWithUuid(
                BeaconType.NOT_TARGET_BEACON, BeaconEvent.ENTER,
                beacon.firstDetected,
                beacon.uuid, beacon.major, beacon.minor, beacon.address,
                beacon.latitude, beacon.longitude, beacon.altitude,
                beacon.accuracyHorizontal, beacon.accuracyVertical, beacon.timeLag,
                beacon.rssi, distance, beacon.wildcardBeaconId
            )

            // Not heard recently, so its stay has already ended. EXIT is logged with the current
            // location (zeros when detection is disabled), and no cache entry is created.
            if (expiredLastDetected) {
                val config = SdkConfigDao.getInstance().getSdkConfig()
                val userStatus = UserStatusDao.getInstance().getUserStatus()
                var latitude = 0.0
                var longitude = 0.0
                var altitude = 0.0
                var accuracyHorizontal = 0f
                var accuracyAltitude = 0f
                var timeLag: Long = 0
                if (!config.isDetectionDisabled) {
                    latitude = userStatus.lastLat
                    longitude = userStatus.lastLon
                    altitude = userStatus.lastAlt
                    accuracyHorizontal = userStatus.lastAccuracy
                    accuracyAltitude = userStatus.lastVerticalAccuracy
                    timeLag = (System.currentTimeMillis() - userStatus.locationTime) / 1000
                }
                db.insertBeaconLogWithUuid(
                    BeaconType.NOT_TARGET_BEACON, BeaconEvent.EXIT,
                    now,
                    beacon.uuid, beacon.major, beacon.minor, beacon.address,
                    latitude, longitude, altitude,
                    accuracyHorizontal, accuracyAltitude, timeLag,
                    0, 0f, beacon.wildcardBeaconId
                )
                // Skips the cache save, which applies only to beacons still being heard.
                continue
            }

            // キャッシュにも登録
            CachedBeaconDao.getInstance().saveBeacon(
                0L,
                beacon.uuid,
                beacon.major,
                beacon.minor,
                beacon.address,
                beacon.rssi,

                beacon.latitude,
                beacon.longitude,
                beacon.altitude,
                beacon.accuracyHorizontal,
                beacon.accuracyVertical,
                beacon.timeLag,

                distance,
                beacon.wildcardBeaconId
            )
        }
        LogUtil.logDebug(TAG, "checkAndRequeryWildcardBeacon() end")
    }

    /**
     * Cancels scan-result processing only. Timers, the other scopes and the WorkManager observers
     * keep running.
     */
    fun onDestroy() {
        this.beaconScanJob.cancel()
    }

    companion object {
        private const val TAG = "BbBeaconManager"

        /**
         * Period of the fallback exit timer and minimum gap between exit sweeps, in milliseconds
         * (30 s).
         */
        private const val EXIT_CHECK_INTERVAL = 30000L

        /**
         * Minimum gap between wildcard-beacon cleanups in milliseconds (30 s).
         */
        private const val DELETE_WILDCARD_DETECTED_BEACON_INTERVAL = 30000L

        @Volatile
        private var instance: BbBeaconManager? = null

        /**
         * Double-checked locking on the companion. Later calls ignore their context argument, and
         * the instance keeps the first one it was given.
         */
        fun getInstance(context: Context): BbBeaconManager {
            if (instance == null) {
                synchronized(this) {
                    if (null == instance) instance =
                        BbBeaconManager(context)
                }
            }
            return instance!!
        }
    }
}
