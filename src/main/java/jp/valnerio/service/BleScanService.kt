/*
 * Runs periodic BLE beacon scanning as an Android service, optionally in the foreground with a
 * location-type notification. Each onStartCommand gets the managers and the Bluetooth adapter,
 * resets the stored scan start time and restarts a timer. The timer calls controlBleScanStatus
 * every 1.1 seconds, which compares the clock with the configured duration and interval to call
 * startBleScan or stopBleScan. The scanning flag and the user status's lastScanStartTime are the
 * state that links these calls. onDestroy takes the same lock as each tick, sets destroyed,
 * cancels the timer and stops any scan.
 */
package jp.valnerio.service

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import errors.BbErrorCode
import event.BeaconEvent
import app.constants.BeaconType
import model.PermissionStatus
import app.res.ids.AppConfig
import dao.LogDatabase
import dao.SdkConfigDao
import dao.UserStatusDao
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.beacon.BbBeaconManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util2.LogUtil
import app.util2.PermissionUtil
import java.util.Timer
import java.util.TimerTask

/**
 * Extension of [Service] to provide foreground service capabilities.
 */
internal class BleScanService : Service() {
    /**
     * Refreshed from beaconManager before every start and stop, so a stale adapter is not reused
     * after Bluetooth changes.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var scanCallback: ScanCallback? = null
    /**
     * Replaced on each start of the timer, because a cancelled Timer can't accept new tasks.
     */
    private var scanTimer = Timer()

    private lateinit var bbManager: BbManager
    private lateinit var beaconManager: BbBeaconManager

    /**
     * Set by startBleScan and cleared by stopBleScan; it alone decides which check
     * controlBleScanStatus applies.
     */
    private var scanning = false

    /**
     * Once true, timer ticks that are already queued return without touching the scanner.
     */
    private var destroyed = false

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others in the same scope.
     */
    private val defaultScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        LogUtil.logDebug("BleScanService", "onDestroy")
        // This locks the service instance, the same monitor that @Synchronized takes in
        // controlBleScanStatus, so a tick in progress finishes before the flag is set and the scan
        // is stopped.
        synchronized(this) {
            destroyed = true
            scanTimer.cancel()
            stopBleScan()
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // These fields are assigned here, not in onCreate, so the timer must only be started after
        // them.
        bbManager = BbManager.getInstance(applicationContext)
        beaconManager = BbBeaconManager.getInstance(applicationContext)
        bluetoothAdapter = beaconManager.initializeBluetoothAdapter()
        scanCallback = initializeScanCallback()

        ioScope.launch {
            // A start time of 0 makes scanStartExpired true on a tick, because now minus 0 far
            // exceeds any interval, so a scan starts soon after every start command.
            UserStatusDao.getInstance().updateUserStatus(lastScanStartTime = 0)
        }

        // Under START_STICKY the system may restart the service with a null intent; then it runs
        // without going to the foreground.
        if(intent!= null &&  intent.getBooleanExtra("key.bb.isForeground", false))  {
            startBbForegroundService(intent, bbManager.getFgNotification())
        }

        startBeaconScanTimer()

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /**
     *  ビーコンのスキャンタイマーを開始する
     */
    private fun startBeaconScanTimer() {
        LogUtil.logDebug("BleScanService", "startBeaconScanTimer")

        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                controlBleScanStatus()
            }
        }

        // Cancelling first means repeated start commands never leave two timers ticking at once.
        scanTimer.cancel()

        scanTimer = Timer()
        // This is fixed-delay scheduling: the first tick comes after 1000 ms, then each tick 1100
        // ms after the previous one ran, so start and stop are checked about once a second.
        scanTimer.schedule(timerTask, 1000L, 1100L)
    }

    @Synchronized
    private fun controlBleScanStatus() {
        LogUtil.logDebug("BleScanService", "controlBleScanStatus() start")
        if (destroyed) return

        val sdkConfig = SdkConfigDao.getInstance().getSdkConfig()
        val userStatus = UserStatusDao.getInstance().getUserStatus()

        // Config values are in seconds and are turned into milliseconds to match
        // System.currentTimeMillis.
        val scanningDuration = (sdkConfig.scanDuration * 1000)
        val scanInterval = (sdkConfig.scanInterval  * 1000)
        // With scanDuration 5 and scanInterval 10, this is true once now exceeds lastScanStartTime
        // + 15000, i.e. 10 s of pause after a 5 s scan.
        val scanStartExpired = (System.currentTimeMillis() - (userStatus.lastScanStartTime + scanningDuration)) > scanInterval
        // With scanDuration 5, this is true once more than 5000 ms have passed since the scan
        // started.
        val scanDurationExpired = (System.currentTimeMillis() - userStatus.lastScanStartTime) > scanningDuration
        if (!scanning && scanStartExpired) {
            // start scan when not scanning and scan/interval duration expired
            LogUtil.logTrace("BleScanService", "startBleScan")
            startBleScan()
        } else if (scanning && scanDurationExpired) {
            // stop scan when scanning and scan duration expired
            LogUtil.logTrace("BleScanService", "stopBleScan")
            stopBleScan()
        }
        LogUtil.logDebug("BleScanService", "controlBleScanStatus() end")
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initializeScanCallback(): ScanCallback {
        return object : ScanCallback() {
            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
                LogUtil.logTrace("BleScanService", "onBatchScanResults results:$results")

                results?.let {
                    defaultScope.launch {
                        beaconManager.onBeaconsFound(it)
                    }
                }
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                LogUtil.logTrace("BleScanService", "onScanFailed")

                val errorMessage = when (errorCode) {
                    ScanCallback.SCAN_FAILED_ALREADY_STARTED ->
                        "既にBLEスキャンを実行中です"

                    ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED ->
                        "BLEスキャンを開始できませんでした"

                    ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED ->
                        "BLEの検索をサポートしていません。"

                    ScanCallback.SCAN_FAILED_INTERNAL_ERROR ->
                        "内部エラーが発生しました"

                    else ->
                        "想定外のエラーが発生しました(エラーコード：$errorCode)"
                }
                LogUtil.logDebug("BleScanService", "BLE Scan error : $errorMessage")

                defaultScope.launch {
                    LogDatabase.getInstance().insertBeaconErrorLog(
                        targetBeaconFlg = BeaconType.NOT_TARGET_BEACON,
                        beaconEvent = BeaconEvent.SCAN_ERROR,
                        dateTime = System.currentTimeMillis() / 1000,
                        errorMessage = errorMessage
                    )
                }
            }

            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                LogUtil.logTrace("BleScanService", "onScanResult result:$result")

                result?.let {
                    defaultScope.launch {
                        val device = it.device
                        val rssi = it.rssi
                        val manufacturerSpecificData = it.scanRecord?.getManufacturerSpecificData(0x004C)
                        manufacturerSpecificData?.let { data ->
                            beaconManager.onBeaconFound(device, rssi, data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Scan for BLE beacon
     */
    private fun startBleScan() {
        LogUtil.logDebug("BleScanService", "startBleScan() start")
        val locationPermission = PermissionUtil.getLocationPermission(applicationContext)
        // Without location permission the app is notified of the error and the scan state is left
        // unchanged, so the next tick tries again.
        if (locationPermission == PermissionStatus.NOT) {
            LogUtil.logDebug("BleScanService", "パーミッションエラー (ACCESS_FINE_LOCATION)")
            bbManager.sendNotificationToApp(
                errorCode = BbErrorCode.BB_ERROR_PERMISSION_DENIED,
                errorMessage = "Permission denied (ACCESS_FINE_LOCATION)"
            )
            LogUtil.logDebug("BleScanService", "startScan() end")
            return
        }

        // The scanning check keeps a second start from reaching the scanner while one is active.
        if ( bbManager.isEnableScan() && !scanning) {
            bluetoothAdapter = beaconManager.initializeBluetoothAdapter()
            bluetoothAdapter?.let {
                if (it.isEnabled && bluetoothAdapter!!.state == BluetoothAdapter.STATE_ON ) {
                    try {
                        val sdkConfig = SdkConfigDao.getInstance().getSdkConfig()
                        bluetoothAdapter?.bluetoothLeScanner?.let { scanner ->
                            val filters = beaconManager.createScanFilters()
                            val settings = beaconManager.createScanSettings(sdkConfig.scanMode)
                            // Results are delivered through the manager's PendingIntent, which
                            // stopBleScan passes again so the system can match and stop this scan.
                            scanner.startScan(filters, settings, beaconManager.getBleScanPendingIntent())
                        }

                    } catch (e: Exception) {
                        // A failure to start is only logged; the code below still runs.
                        LogUtil.logWarnThrowable("BleScanService", e)
                    }

                }
            }
            // The start time and the flag are set even if the adapter was off or startScan threw,
            // so the cycle still stops after scanDuration and waits the interval before trying
            // again.
            UserStatusDao.getInstance().updateUserStatus(lastScanStartTime = System.currentTimeMillis())

            scanning = true
            LogUtil.logDebug("BleScanService", "startBleScan() end")
            return
        } else {
            LogUtil.logDebug("BleScanService", "startBleScan() skip. (isEnableScan: ${bbManager.isEnableScan()} isRunning: $scanning)")
        }
        LogUtil.logDebug("BleScanService", "startBleScan() end")
    }


    /**
     * Stop BLE scan
     */
    private fun stopBleScan() {
        LogUtil.logDebug("BleScanService", "stopBleScan() start")
        // When no scan is marked as running this does nothing, which lets onDestroy call it
        // unconditionally.
        if (scanning) {
            try {
                bluetoothAdapter = beaconManager.initializeBluetoothAdapter()
                bluetoothAdapter?.let {
                    if (it.isEnabled && bluetoothAdapter!!.state == BluetoothAdapter.STATE_ON ) {
                        val scanner = bluetoothAdapter!!.bluetoothLeScanner
                        scanner.stopScan(beaconManager.getBleScanPendingIntent())
                    }
                }
            } catch (e: Exception) {
                LogUtil.logWarnThrowable("BleScanService", e)
            }
            // Cleared even when stopping failed or Bluetooth was off, so the next tick can start a
            // new scan.
            scanning = false
        }
        LogUtil.logDebug("BleScanService", "stopBleScan() end")
    }

    /**
     * Run this service in the foreground
     */
    private fun startBbForegroundService(intent:Intent, fgNotification:Notification?) {
        LogUtil.logDebug("BleScanService", "startBbForegroundService() start notification:$fgNotification")

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        var notification: Notification? = fgNotification
        // A notification from bbManager is used as is; otherwise one is built from the intent's
        // extras.
        if (fgNotification == null) {
            val channel = NotificationChannel(
                AppConfig.getNotificationChannelId(),
                "ValneRio",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)

            // -1 means no icon was supplied, and 0 below means no color, so those builder calls
            // are skipped.
            val notificationResId =
                intent.getIntExtra("key.bb.notification.res.id", -1)

            val notificationColorId =
                intent.getIntExtra("key.bb.notification.res.color", 0)

            val notificationGroupKey =
                intent.getStringExtra("key.bb.notification.group.key")

            val builder = NotificationCompat.Builder(applicationContext,
                AppConfig.getNotificationChannelId()
            ).setContentTitle(
                intent.getStringExtra("key.bb.notification.title")
            ).setContentText(
                intent.getStringExtra("key.bb.notification.message")
            ).setPriority(NotificationCompat.PRIORITY_MIN)

            if (notificationGroupKey?.isNotEmpty() == true) {
                builder.setGroup(notificationGroupKey)
            }

            if (notificationResId != -1) {
                builder.setSmallIcon(notificationResId)
            }

            if (notificationColorId != 0) {
                builder.setColor(notificationColorId)
            }

            notification = builder.build()
        }

        val notificationId = 100
        // Posting and then starting the foreground with the same id makes the service own this
        // notification, which onDestroy removes with STOP_FOREGROUND_REMOVE.
        notificationManager.notify(notificationId, notification)

        // Run this service in the foreground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q on, the foreground service type is declared as location.
            startForeground(notificationId, notification!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(notificationId, notification)
        }

        // Marks the foreground state in bbManager after startForeground has been called.
        bbManager.setForegroundServiceRunning(true)

        LogUtil.logDebug("BleScanService", "startBbForegroundService() end")
    }
}
