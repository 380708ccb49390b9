/*
 * Keeps the stored geofences registered with the Play services geofencing client, and also decides
 * enter and exit itself from supplied positions. startScan clears the earlier registration and
 * adds every stored geofence on a background coroutine, and transitions are sent to one broadcast
 * PendingIntent that stopScan rebuilds to remove them. onEnter and onExit consult and update the
 * notified flags in GeoDao, so a transition is processed only once. When notification is allowed
 * they fetch content and queue a push, and they always write a beacon log row.
 * updateGeofenceStatusIfNeed turns location fixes into onEnter and onExit calls, using those flags
 * and the last exit time.
 */
package jp.valnerio.manager.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import errors.BbErrorCode
import event.BeaconEvent
import app.constants.BeaconType
import model.PermissionStatus
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import app.res.ids.AppConfig
import dao.BbSettingsDao
import dao.GeoDao
import dao.LogDatabase
import dao.SdkConfigDao
import dao.UserStatusDao
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.beacon.BbBeaconManager
import jp.valnerio.manager.notification.BbNotificationManager
import jp.valnerio.receiver.GeofencingBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.local.GeofenceInfo
import app.util2.LibraryUtil
import app.util2.LogUtil
import app.util2.PermissionUtil

/** Geofenceスキャンを管理するクラス */
class BbGeofenceManager private constructor(private val context: Context) {

  /**
   * Shared manager used here for error and debug notifications, the scan-enabled check, the
   * delegate check when logging, and queueing log upload.
   */
  internal val bbManager = BbManager.getInstance(context)
  /**
   * Set to true only once startScan's coroutine actually starts, not when startScan returns;
   * cleared by stopScan.
   */
  internal var isRunning = false

  /**
   * Parent Job of every coroutine launched here; the Default dispatcher keeps DAO and client calls
   * off the caller's thread.
   */
  private val geofenceScanJob = Job()
  private val geofenceCoroutineScope =
    CoroutineScope(Dispatchers.Default + geofenceScanJob)
  /**
   * Property initializers run in declaration order after the constructor parameter is set, so
   * context is available here.
   */
  private val geofencingClient = initializeGeofencingClient()

  private val notificationManager = BbNotificationManager.getInstance(context)

  companion object {
    private const val TAG = "BbGeofenceManager"
    @Volatile
    private var instance: BbGeofenceManager? = null
    // Double-checked locking: only the first caller's context is kept, and the contexts of later
    // callers are ignored.
    fun getInstance(context: Context): BbGeofenceManager {
      if (instance != null) {
        return instance!!
      }
      synchronized(this) {
        if (instance == null) {
          instance = BbGeofenceManager(context)
        }
        return instance!!
      }
    }
  }

  private fun initializeGeofencingClient(): GeofencingClient = LocationServices.getGeofencingClient(context)

  /**
   * Returns before the registration work finishes. A denied location permission is reported to the
   * app as an error, while a disabled scan returns silently.
   */
  internal fun startScan() {
    LogUtil.logTrace(TAG, "BbGeofenceManager.startScan() start")
    if (PermissionUtil.getLocationPermission(context) == PermissionStatus.NOT) {
      LogUtil.logDebug(TAG, "パーミッションエラー (ACCESS_FINE_LOCATION)")
      bbManager.sendNotificationToApp(
        BbErrorCode.BB_ERROR_PERMISSION_DENIED, "Permission denied (ACCESS_FINE_LOCATION)")
      return
    }

    if (!bbManager.isEnableScan()) {
      LogUtil.logDebug(TAG, "startScan() bbManager.isEnableScan is false.")
      return
    }

    geofenceCoroutineScope.launch {
      LogUtil.logTrace(TAG, "BbGeofenceManager.startScan()@geofenceCoroutineScope start")
      isRunning = true

      // Clears whatever was registered under the same PendingIntent, so the registered set matches
      // the database contents rather than accumulating.
      geofencingClient.removeGeofences(getGeofencingPendingIntent())

      val geofenceList = getMonitoringGeofenceList()

      // With no stored geofences nothing is added and lastGeofenceStartTime is left unchanged, but
      // the earlier registration has still been removed.
      if (geofenceList.size > 0) {
        val geofencingRequest = createGeofencingRequest(geofenceList)
        val task = geofencingClient.addGeofences(geofencingRequest, getGeofencingPendingIntent())

        // Both listeners only log and send debug notifications; a failure does not reset
        // isRunning.
        task.addOnSuccessListener {
          LogUtil.logTrace(TAG, "BbGeofenceManager.startScan() addGeofences success")
          bbManager.sendDebugNotification("addGeofences success")
        }
        task.addOnFailureListener { exception ->
          LogUtil.logTrace(TAG, "BbGeofenceManager.startScan() addGeofences failed $exception")
          bbManager.sendDebugNotification("addGeofences failed")
        }

        // Recorded as soon as the request is issued, before either listener has reported a result.
        UserStatusDao.getInstance()
          .updateUserStatus(lastGeofenceStartTime = System.currentTimeMillis())
      } else {
        LogUtil.logTrace(TAG, "BbGeofenceManager.startScan() Geofence List is empty.")
      }
      LogUtil.logTrace(TAG, "BbGeofenceManager.startScan()@geofenceCoroutineScope end")
    }
    LogUtil.logDebug(TAG, "startScan() end")
  }

  /**
   * requestId is the geofence id written as a decimal string by createGeofence; toLong throws on
   * any non-numeric id.
   */
  internal fun onEnter(requestId: String) {
    LogUtil.logTrace(TAG, "BbGeofenceManager.onEnter geofenceId:$requestId")
    val id = requestId.toLong()
    val userStatus = UserStatusDao.getInstance().getUserStatus()
    val sdkConfig = SdkConfigDao.getInstance().getSdkConfig()
    val settings = BbSettingsDao.getInstance().getBbSettings()
    val geoDao = GeoDao.getInstance()

    // A true result means this ENTER was already handled, so only the end log runs.
    if (geoDao.checkGeofenceEvent(id, BeaconEvent.ENTER)) {
      //既に処理済み
    } else {
      // Age of the last stored location fix, in whole seconds.
      val locationTimeDiff: Long = (System.currentTimeMillis() - userStatus.locationTime) / 1000

      // Marks enter as notified and clears exit before the lookup, so the flags are written even
      // when the id then proves unknown and the method returns.
      geoDao.updateGeofence(id, notifiedEnter = true, notifiedExit = false)

      val geofenceInfo = geoDao.findGeofence(id)
      if (geofenceInfo == null) {
        LogUtil.logTrace(TAG, "onEnter() Not Found Geofence id: $id")
        return
      }
      val nowTimestampSec: Long = System.currentTimeMillis() / 1000

      // Notification needs at least one group, plus either a positive agreement timestamp or send
      // permission. Empty groups give false whatever the settings are.
      val isNotify =
        geofenceInfo.groups.isNotEmpty() &&
          (settings.agreementTimeStamp > 0 || sdkConfig.isSendAllowed())

      // 通知対象の場合のみコンテンツ情報を取得
      if (isNotify) {
        val contentIds =
          BbNotificationManager.getInstance(context).extractContentIds(geofenceInfo, BeaconEvent.ENTER)

        // The callback runs after content is fetched and reads the geofence again, so the groups
        // current at that moment decide what is pushed.
        BbBeaconManager.getInstance(context).enqueueContentInfo(contentIds) {
          //コンテンツ取得後就業処理
          val latestGeofenceInfo = GeoDao.getInstance().findGeofence(geofenceInfo.id)
          if (latestGeofenceInfo != null) {
            val contentInfos =
              notificationManager.extractContentInfosToNotify(
                latestGeofenceInfo, BeaconEvent.ENTER)
            // userGroups flattens every group's user groups; groups holding [a, b] and [c] give
            // [a, b, c].
            BbBeaconManager.getInstance(context).enqueueContentSendLimitAndPushNotify(
              event = BeaconEvent.ENTER,
              contents = contentInfos,
              beaconId = latestGeofenceInfo.id,
              0,
              groups = latestGeofenceInfo.groups,
              userGroups = latestGeofenceInfo.groups.flatMap { group -> group.userGroups.map { it } },
              emptyMap()
            )
          }
        }
      }

      // Written at once, without waiting for the content fetch. The log records isNotify as 1 only
      // when a delegate is also set.
      LogDatabase.getInstance()
        .insertBeaconLog(
          beaconType = BeaconType.TARGET_BEACON,
          beaconEvent = BeaconEvent.ENTER,
          time = nowTimestampSec,
          id = id,
          isNotify = if (isNotify && bbManager.delegate != null) 1 else 0,
          lat = userStatus.lastLat,
          lng = userStatus.lastLon,
          alt = userStatus.lastAlt,
          locationAccuracy = userStatus.lastAccuracy,
          altitudeAccuracy = userStatus.lastVerticalAccuracy,
          preLocationTimeDiff = locationTimeDiff,
          geofenceInfo = LibraryUtil.joinGeofenceIds(geofenceInfo))

      // Only the enter path queues the conditional content check; onExit does not.
      BbBeaconManager.getInstance(context).enqueueCheckConditionalContent()
    }

    LogUtil.logDebug(TAG, "onEnter() end")
  }

  /**
   * Mirrors onEnter, except that location fields and the time difference are zeroed when the
   * config reports no location, and no conditional content check is queued.
   */
  internal fun onExit(requestId: String) {
    LogUtil.logTrace(TAG, "BbGeofenceManager.onExit geofenceId:$requestId")
    val id = requestId.toLong()
    val userStatus = UserStatusDao.getInstance().getUserStatus()
    val sdkConfig = SdkConfigDao.getInstance().getSdkConfig()
    val settings = BbSettingsDao.getInstance().getBbSettings()

    val geoDao = GeoDao.getInstance()
    if (geoDao.checkGeofenceEvent(id, BeaconEvent.EXIT)) {
      //既に処理済み
    } else {
      geoDao.updateGeofence(id, notifiedEnter = false, notifiedExit = true)

      val geofenceInfo = geoDao.findGeofence(id)
      if (geofenceInfo == null) {
        LogUtil.logTrace(TAG, "onExit() Not Found Geofence id: $id")
        return
      }
      val nowTimestampSec = System.currentTimeMillis() / 1000
      // When the config reports an empty location the diff is 0, so the log row carries no age for
      // a location that is not stored.
      val locationTimeDiff =
        if (sdkConfig.isLocationEmpty()) 0L
        else (System.currentTimeMillis() - userStatus.locationTime) / 1000
      val isNotify =
        geofenceInfo.groups.isNotEmpty() &&
          (settings.agreementTimeStamp > 0 || sdkConfig.isSendAllowed())

      // 通知対象の場合のみコンテンツ情報を取得
      if (isNotify) {
        val contentIds =
          BbNotificationManager.getInstance(context).extractContentIds(geofenceInfo, BeaconEvent.EXIT)

        BbBeaconManager.getInstance(context).enqueueContentInfo(contentIds) {
          //コンテンツ取得後就業処理
          val latestGeofenceInfo = GeoDao.getInstance().findGeofence(geofenceInfo.id)
          if (latestGeofenceInfo != null) {
            val contentInfos =
              notificationManager.extractContentInfosToNotify(
                latestGeofenceInfo, BeaconEvent.EXIT)
            BbBeaconManager.getInstance(context).enqueueContentSendLimitAndPushNotify(
              event = BeaconEvent.EXIT,
              contents = contentInfos,
              beaconId = latestGeofenceInfo.id,
              0,
              groups = latestGeofenceInfo.groups,
              userGroups = latestGeofenceInfo.groups.flatMap { group -> group.userGroups.map { it } },
              emptyMap()
            )
          }
        }
      }

      LogDatabase.getInstance()
        .insertBeaconLog(
          beaconType = BeaconType.TARGET_BEACON,
          beaconEvent = BeaconEvent.EXIT,
          time = nowTimestampSec,
          id = id,
          isNotify = if (isNotify && bbManager.delegate != null) 1 else 0,
          lat = if (sdkConfig.isLocationEmpty()) 0.0 else userStatus.lastLat,
          lng = if (sdkConfig.isLocationEmpty()) 0.0 else userStatus.lastLon,
          alt = if (sdkConfig.isLocationEmpty()) 0.0 else userStatus.lastAlt,
          locationAccuracy = if (sdkConfig.isLocationEmpty()) 0.0F else userStatus.lastAccuracy,
          altitudeAccuracy =
            if (sdkConfig.isLocationEmpty()) 0.0F else userStatus.lastVerticalAccuracy,
          preLocationTimeDiff = locationTimeDiff,
          geofenceInfo = LibraryUtil.joinGeofenceIds(geofenceInfo))
    }

    LogUtil.logDebug(TAG, "onExit() end")
  }

  /**
   * Called with a fixed position; it decides enter and exit by distance against each stored
   * circle, independently of the platform callbacks.
   */
  internal fun updateGeofenceStatusIfNeed(
    latitude: Double,
    longitude: Double,
    accuracy: Float,
    isBeaconListOnly: Boolean
  ) {
    LogUtil.logTrace(TAG, "updateGeofenceStatusIfNeed() start, isBeaconListOnly: $isBeaconListOnly")

    // Fixes less accurate than the threshold are dropped: with a threshold of 100, an accuracy of
    // 150 returns here.
    if (accuracy > AppConfig.getThreshold()) {
      return
    }
    geofenceCoroutineScope.launch {
      val nowTimestampMillis: Long = System.currentTimeMillis()
      // isBeaconListOnly limits the check to the beacon-list geofences instead of all stored ones.
      val currentGeofenceList = if (isBeaconListOnly) getBeaconListGeofenceList() else getGeofenceInfoList()
      val geoDao = GeoDao.getInstance()

      currentGeofenceList.forEach {
        if (isInsideOfRegion(it.latitude, it.longitude, it.radius, latitude, longitude)) {
          LogUtil.logDebug(TAG, "${it.id} -> 領域内")
          bbManager.sendDebugNotification("${it.id} -> 領域内")

          if (!it.isNotifiedEnter) {
            // Seconds since the last recorded exit. An exit 60 s ago with a wait time of 120 gives
            // 60 <= 120, so enter is held back; lastExitTime 0 means no pending wait.
            val exitTimeDiff = (nowTimestampMillis - it.lastExitTime) / 1000
            LogUtil.logDebug(
              TAG, "updateGeofenceStatusIfNeed lastExitTime:${it.lastExitTime} ExitTimeDiff:$exitTimeDiff")
            if (it.lastExitTime != 0L &&
              SdkConfigDao.getInstance().getSdkConfig().getExitWaitTime() >= exitTimeDiff) {
              LogUtil.logDebug(TAG, "エリア内だがExitしてから規定時間経過していないので" + "まだEnterしない")
              bbManager.sendDebugNotification("${it.id} d:${exitTimeDiff}")
            } else {
              LogUtil.logDebug(TAG, "updateGeofenceStatusIfNeed Enter:${it.name} (${it.id})")
              // onEnter runs synchronously inside this coroutine; the timestamps are reset
              // afterwards so the exit wait no longer applies.
              onEnter(it.id.toString())
              geoDao.updateGeofence(it.id, firstEnterTime = 0L, lastExitTime = 0L)
            }
          }
        } else {
          LogUtil.logDebug(TAG, "${it.id} -> 領域外")
          bbManager.sendDebugNotification("${it.id} -> 領域外")

          // Exit fires only after an enter was notified and only once; an exit with no earlier
          // enter is ignored.
          if (!it.isNotifiedExit && it.isNotifiedEnter) {
            LogUtil.logDebug(TAG, "updateGeofenceStatusIfNeed Exit:${it.name} (${it.id})")
            onExit(it.id.toString())
            // Stores the exit time that the wait-time check above compares against on the next fix
            // inside the region.
            geoDao.updateGeofence(it.id, firstExitTime = 0L, lastExitTime = nowTimestampMillis)
          }
        }
      }
      if (!SdkConfigDao.getInstance().getSdkConfig().isSendLogsEnabled()) {
        bbManager.enqueueSendLogs()
      }

      LogUtil.logDebug(TAG, "updateGeofenceStatusIfNeed() start")
    }
  }

  /**
   * Removal matches because getGeofencingPendingIntent rebuilds an equal PendingIntent; coroutines
   * already launched in the scope are not cancelled.
   */
  internal fun stopScan() {
    LogUtil.logTrace(TAG, "BbGeofenceManager.stopScan")
    geofencingClient.removeGeofences(getGeofencingPendingIntent())
    bbManager.sendDebugNotification("stopGeofence")
    isRunning = false
    LogUtil.logDebug(TAG, "stopScan() end")
  }

  /**
   * The request id is the numeric id as a string, which onEnter and onExit parse back. Each
   * geofence never expires and reports enter, exit and dwell.
   */
  private fun createGeofence(geofence: GeofenceInfo): Geofence =
    Geofence.Builder().run {
      setRequestId(geofence.id.toString())
      setCircularRegion(geofence.latitude, geofence.longitude, geofence.radius.toFloat())
      setExpirationDuration(Geofence.NEVER_EXPIRE)
      setTransitionTypes(
        Geofence.GEOFENCE_TRANSITION_ENTER or
          Geofence.GEOFENCE_TRANSITION_EXIT or
          Geofence.GEOFENCE_TRANSITION_DWELL)
      // Both values are in milliseconds, so dwell follows almost immediately and alerts are
      // requested with no added delay.
      setLoiteringDelay(5)
      setNotificationResponsiveness(0)
      build()
    }

  private fun createGeofencingRequest(geofenceList: List<Geofence>) =
    GeofencingRequest.Builder().run {
      // Geofences the device is already inside when added trigger an enter right away, instead of
      // waiting for a crossing.
      setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
      addGeofences(geofenceList)
      build()
    }

  /**
   * The same component, action and request code 0 yield an equal PendingIntent on every call,
   * which lets removeGeofences match what addGeofences registered.
   */
  private fun getGeofencingPendingIntent(): PendingIntent {
    val intent = Intent(context, GeofencingBroadcastReceiver::class.java)
    intent.action = "jp.valnerio.receiver.GeofencingBroadcastReceiver.action.PROCESS_UPDATES"
    // FLAG_MUTABLE lets location services fill in the transition extras; FLAG_UPDATE_CURRENT
    // reuses one PendingIntent rather than creating another.
    return PendingIntent.getBroadcast(
      context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
  }

  private fun isInsideOfRegion(
    regionLatitude: Double,
    regionLongitude: Double,
    radiusOfRegion: Double,
    latitudeOfPosition: Double,
    longitudeOfPosition: Double
  ): Boolean {
    // The distance is compared directly with the radius, so it must be in the radius's unit; a
    // point exactly on the boundary counts as inside.
    val distance =
      LibraryUtil.distance(
        regionLatitude, regionLongitude, latitudeOfPosition, longitudeOfPosition)
    return distance <= radiusOfRegion
  }

  /**
   * Builds one platform Geofence for each stored record, covering all geofences and not just the
   * beacon-list subset.
   */
  private fun getMonitoringGeofenceList(): List<Geofence> {
    val geofenceList = mutableListOf<Geofence>()
    val geoDao = GeoDao.getInstance()
    val geofenceInfoList = geoDao.getAllGeofences()
    for (geofenceInfo in geofenceInfoList) {
      geofenceList.add(createGeofence(geofenceInfo))
    }

    return geofenceList
  }

  /**
   * Subset used when updateGeofenceStatusIfNeed is called with isBeaconListOnly set.
   */
  private fun getBeaconListGeofenceList() : List<GeofenceInfo> {
    return GeoDao.getInstance().getBeaconListGeofences()
  }

  /**
   * Full list, the same source that startScan registers with the client.
   */
  private fun getGeofenceInfoList() : List<GeofenceInfo> {
    return GeoDao.getInstance().getAllGeofences()
  }
}
