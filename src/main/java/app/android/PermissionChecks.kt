package app.android

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * What the movement bottle needs from the device: location at all times (precise from S on, as
 * its settings text asks), notifications, and Bluetooth.
 */
fun Context.hasLocationPermissions(): Boolean {
    fun granted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    val foreground = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        granted(Manifest.permission.ACCESS_FINE_LOCATION)
    } else {
        granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    return foreground && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
}

fun Context.hasNotificationPermission(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

fun Context.isBluetoothAvailable(): Boolean =
    (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter != null

fun Context.isBluetoothEnabled(): Boolean =
    (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

/** The location permissions that this OS version knows and that are not granted yet. */
class LocationPermissionResult(val denied: List<String>)

fun Context.checkLocationPermissions(): LocationPermissionResult {
    val known = listOfNotNull(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q },
    )
    return LocationPermissionResult(known.filter {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    })
}
