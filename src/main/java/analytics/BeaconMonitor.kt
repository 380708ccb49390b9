package analytics

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import valnerio.BottleNotificationResult
import valnerio.ValneRioMonitorUpdateDistanceUseCase

/**
 * Movement monitor: once location may be read, adds the distance between successive location
 * fixes to the stored total and posts a bottle notification when the use case says one is due.
 * Monitoring keeps running in the foreground and the background.
 */
class BeaconMonitor(
    private val appContext: Context,
    private val repo: ValneRioMonitorUpdateDistanceUseCase,
    private val notificationHelper: NotificationHelper,
    private val analytics: Analytics,
) : BeaconListener, LocationListener {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var started = false
    private var startTime = 0L
    private var lastLocation: Location? = null

    /**
     * Does nothing until the location permission is granted; the app calls it again when asked to
     * start location monitoring.
     */
    override fun start() {
        if (started) return
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val locationManager = appContext.getSystemService(LocationManager::class.java) ?: return
        started = true
        startTime = System.currentTimeMillis()
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, MIN_INTERVAL_MILLIS, MIN_DISTANCE_METERS, this, Looper.getMainLooper()
        )
        analytics.track("movementMonitor", "start")
    }

    override fun resume() {
        start()
    }

    override fun pause() {
    }

    override fun onLocationChanged(location: Location) {
        val previous = lastLocation
        lastLocation = location
        if (previous == null) return
        val distance = previous.distanceTo(location).toDouble()
        scope.launch {
            when (repo.execute(distance, started, startTime)) {
                BottleNotificationResult.FullBottleNotification -> {
                    notificationHelper.showPrimaryNotification()
                    analytics.track("movementMonitor", "fullBottle")
                }
                BottleNotificationResult.OneBottleNotification -> {
                    notificationHelper.showSecondaryNotification()
                    analytics.track("movementMonitor", "oneBottle")
                }
                BottleNotificationResult.None -> {}
            }
        }
    }

    private companion object {
        const val MIN_INTERVAL_MILLIS = 60_000L
        const val MIN_DISTANCE_METERS = 50f
    }
}
