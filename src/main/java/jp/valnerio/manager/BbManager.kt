package jp.valnerio.manager

import android.app.Activity
import android.app.Notification
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.res.ids.AppConfig
import dao.UserStatusDao
import jp.valnerio.manager.beacon.BbBeaconManager
import jp.valnerio.manager.geofence.BbGeofenceManager
import jp.valnerio.manager.location.BbLocationManager
import android.app.NotificationManager
import androidx.work.workDataOf
import app.beacon.ContentLogType
import dao.SdkConfigDao
import jp.valnerio.worker.api.beacon.BeaconInputKeys
import jp.valnerio.worker.api.beacon.BeaconWorker
import jp.valnerio.worker.api.contentsendlimit.ContentSendLimitWorker
import android.os.Handler
import android.os.Looper
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.lifecycle.Observer
import app.util2.LogUtil
import com.google.android.gms.appset.AppSet
import errors.BbErrorCode
import jp.valnerio.manager.database.SQLiteManager
import jp.valnerio.worker.api.apikey.ApiKeyWorker
import jp.valnerio.worker.api.downloadgroups.DownloadGroupsWorker
import jp.valnerio.worker.api.image.ImageDownloadWorker
import jp.valnerio.worker.api.log.SendLogWorker
import jp.valnerio.worker.api.periodic.PeriodicWorker
import jp.valnerio.worker.api.userstatus.UserStatusWorker
import java.util.concurrent.TimeUnit

/**
 * The bundled SDK's entry point, one per process. The app starts it with initialize; its managers,
 * receivers and workers reach it through getInstance and report to the app through delegate.
 */
class BbManager private constructor(internal val context: Context) {

    /** Receives found and exited beacons, locations and the SDK's notices (terms, errors). */
    var delegate: IBbManager? = null

    /** Hears of conditional contents whose condition the server found met. */
    var conditionalContentDelegate: IBbManagerConditionalContent? = null

    /** The API key the app passed to initialize. */
    internal var argApiKey: String = ""

    /** Whether found beacons' contents are pushed as notifications (the delegate hears of them either way). */
    var isAutoNotifyBeaconContent: Boolean = true

    /** How startMonitoring asked the beacon scan to run: in a foreground service, with its notification. */
    internal var isForeground = false
    internal var foregroundNotificationResId: Int? = null
    internal var foregroundNotificationColor: Int? = null
    internal var foregroundNotificationTitle: String? = null
    internal var foregroundNotificationMessage: String? = null
    internal var foregroundNotificationGroupKey: String? = null
    internal var useForegroundServiceForAndroid8Later = false

    /** Set by startMonitoring; until then nothing scans. */
    internal var bbBeaconManager: BbBeaconManager? = null
    internal var bbGeofenceManager: BbGeofenceManager? = null
    internal var bbLocationManager: BbLocationManager? = null
    private var monitoring = false
    private var foregroundServiceRunning = false

    /**
     * Starts the SDK: keeps the API key, has the server check it and, once it is authorised, fetches
     * the user status and download groups, sends pending logs and schedules the periodic task.
     */
    fun initialize(apiKey: String) {
        LogUtil.logDebug(TAG, "initialize() start")
        SQLiteManager.init(context)
        argApiKey = apiKey
        storeApiKey()
        enqueue(ApiKeyWorker.NAME, OneTimeWorkRequest.Builder(ApiKeyWorker::class.java).build()) {
            // Scanning waits for an authorised key (isEnableScan).
            bbBeaconManager?.startScan()
            bbGeofenceManager?.startScan()
            // The location request is built from the settings the key check brought.
            bbLocationManager?.startRequestLocation()
            enqueueUserStatus()
            enqueue(DownloadGroupsWorker.NAME, OneTimeWorkRequest.Builder(DownloadGroupsWorker::class.java).build())
            enqueueSendLogs()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                PeriodicWorker.NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(PeriodicWorker::class.java, 1, TimeUnit.DAYS).build()
            )
        }
    }

    /**
     * Opens the terms of use over activity, unless isIgnoreIfAgreed and the user already agreed;
     * the answer reaches the delegate as BB_TERMS_AGREED or BB_TERMS_NOTAGREED.
     */
    fun confirmTermsOfUse(
        isIgnoreIfAgreed: Boolean,
        activity: Activity,
        scrollMessage: String,
        isNeedScrollToAgreeBtn: Boolean,
        isShowNotAgreeBtn: Boolean
    ) = openTermsOfUse(isIgnoreIfAgreed, activity, scrollMessage, isNeedScrollToAgreeBtn, isShowNotAgreeBtn)

    /**
     * Starts watching for beacons: the BLE scan (in a foreground service when asked, else by a
     * PendingIntent), location updates and the geofences, and the beacon list around the device.
     */
    fun startMonitoring(
        isForeground: Boolean = false,
        foregroundNotificationResId: Int? = null,
        foregroundNotificationColor: Int? = null,
        foregroundNotificationTitle: String? = null,
        foregroundNotificationMessage: String? = null,
        foregroundNotificationGroupKey: String? = null,
        useForegroundServiceForAndroid8Later: Boolean = false
    ) {
        this.isForeground = isForeground
        this.foregroundNotificationResId = foregroundNotificationResId
        this.foregroundNotificationColor = foregroundNotificationColor
        this.foregroundNotificationTitle = foregroundNotificationTitle
        this.foregroundNotificationMessage = foregroundNotificationMessage
        this.foregroundNotificationGroupKey = foregroundNotificationGroupKey
        this.useForegroundServiceForAndroid8Later = useForegroundServiceForAndroid8Later
        monitoring = true
        val beaconManager = BbBeaconManager.getInstance(context)
        bbBeaconManager = beaconManager
        beaconManager.startScan()
        bbLocationManager = BbLocationManager.getInstance(context).apply { if (isEnableScan()) startRequestLocation() }
        bbGeofenceManager = BbGeofenceManager.getInstance(context).apply { startScan() }
    }

    /** Logs what the app did with a content (e.g. a push opened), with the last location. */
    fun registerContentLog(logCategory: ContentLogType, contentId: Long, beaconId: Long, groupId: Long, userGroupId: Long) =
        saveContentLog(logCategory, contentId, beaconId, groupId, userGroupId)

    fun isMonitoring(): Boolean = monitoring

    /** Scanning is allowed while monitoring and once the server authorised the API key. */
    fun isEnableScan(): Boolean =
        monitoring && UserStatusDao.getInstance().getUserStatus().apikeyAuthorized == 1

    /** Background BLE scans by PendingIntent need Android 8. */
    fun isSupportOs(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isForegroundServiceRunning(): Boolean = foregroundServiceRunning

    fun setForegroundServiceRunning(running: Boolean) {
        foregroundServiceRunning = running
    }

    /** The foreground scan service's notification, when startMonitoring was given its icon. */
    fun getFgNotification(): Notification? {
        val icon = foregroundNotificationResId ?: return null
        return NotificationCompat.Builder(context, AppConfig.getNotificationChannelId())
            .setSmallIcon(icon)
            .setContentTitle(foregroundNotificationTitle)
            .setContentText(foregroundNotificationMessage)
            .apply {
                foregroundNotificationColor?.let { setColor(it) }
                foregroundNotificationGroupKey?.let { setGroup(it) }
            }
            .build()
    }

    /** Run once a day by PeriodicWorker: refreshes the user status and the groups, and sends logs. */
    fun infrequentlyExecutedTask() {
        enqueueUserStatus()
        enqueue(DownloadGroupsWorker.NAME, OneTimeWorkRequest.Builder(DownloadGroupsWorker::class.java).build())
        enqueueSendLogs()
    }

    /** The user status; a changed scan or location setting restarts that scan. */
    fun enqueueUserStatus() {
        enqueue(UserStatusWorker.NAME, OneTimeWorkRequest.Builder(UserStatusWorker::class.java).build()) {
            onUserStatusFetched()
        }
    }

    /** The beacon and geofence list around the device; then the geofences, send limits and images follow it. */
    fun enqueueMonitoringBeacon(detectedBeaconId: Int, forceUpdate: Int) {
        val data = workDataOf(BeaconInputKeys.DETECTED_BEACON_ID.key to detectedBeaconId, BeaconInputKeys.FORCE_UPDATE.key to forceUpdate)
        enqueue(BeaconWorker.NAME, OneTimeWorkRequest.Builder(BeaconWorker::class.java).setInputData(data).build()) {
            onMonitoringBeaconFetched()
        }
    }

    /** The send limits of the contents; the contents waiting for them are then notified. */
    fun enqueueContentSendLimit() {
        enqueue(ContentSendLimitWorker.NAME, OneTimeWorkRequest.Builder(ContentSendLimitWorker::class.java).build()) {
            onContentSendLimitFetched()
        }
    }

    /** The SDK's trace of what it does; shown as a notification too in the server's debug mode. */
    fun sendDebugNotification(message: String) {
        LogUtil.logDebug(TAG, message)
        if (SdkConfigDao.getInstance().getSdkConfig().enableDebugMode != 1) return
        val notification = NotificationCompat.Builder(context, AppConfig.getNotificationChannelId())
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(TAG)
            .setContentText(message)
            .build()
        context.getSystemService(NotificationManager::class.java)?.notify(DEBUG_NOTIFICATION_ID, notification)
    }

    fun enqueueSendLogs() {
        enqueue(SendLogWorker.NAME, OneTimeWorkRequest.Builder(SendLogWorker::class.java).build())
    }

    fun enqueueImageDownloadWorker() {
        enqueue(ImageDownloadWorker.NAME, OneTimeWorkRequest.Builder(ImageDownloadWorker::class.java).build())
    }

    /** Hands a notice to the app's delegate, if it set one. */
    fun sendNotificationToApp(errorCode: BbErrorCode, errorMessage: String) {
        delegate?.notification(errorCode, errorMessage)
    }

    /**
     * Queues one worker under its unique name (a pending one of that name is kept) and runs
     * succeeded after the work of that name succeeds; LiveData is observed on the main thread.
     */
    private fun enqueue(name: String, request: OneTimeWorkRequest, succeeded: (() -> Unit)? = null) {
        val workManager = WorkManager.getInstance(context)
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, request).result.addListener({
            Handler(Looper.getMainLooper()).post {
                val liveData = workManager.getWorkInfosForUniqueWorkLiveData(name)
                liveData.observeForever(object : Observer<List<WorkInfo>> {
                    override fun onChanged(value: List<WorkInfo>) {
                        val workInfo = value.lastOrNull() ?: return
                        LogUtil.logDebug(TAG, "$name state -> ${workInfo.state}")
                        if (workInfo.state == WorkInfo.State.SUCCEEDED) succeeded?.invoke()
                        if (workInfo.state.isFinished) liveData.removeObserver(this)
                    }
                })
            }
        }, Runnable::run)
    }

    /**
     * Reads the app set ID; success gets its scope and the id, failure the error. The callbacks
     * run on the thread that completes the request.
     */
    fun getAppSetID(success: (Int, String) -> Unit, failure: (Exception?) -> Unit) {
        AppSet.getClient(context).appSetIdInfo.addOnCompleteListener(Runnable::run) { task ->
            val info = if (task.isSuccessful) task.result else null
            if (info != null) success(info.scope, info.id) else failure(task.exception)
        }
    }

    companion object {
        private const val TAG = "BbManager"
        private const val DEBUG_NOTIFICATION_ID = 0x6262

        @Volatile
        private var instance: BbManager? = null

        fun getInstance(context: Context): BbManager {
            return instance ?: synchronized(this) {
                instance ?: BbManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
