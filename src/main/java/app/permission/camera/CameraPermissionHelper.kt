/*
 * Drives the camera-permission flow for an Activity, using AlertDialogs to explain the request,
 * ask again or send the user to system settings. attachActivity must run before any other method,
 * because activity is lateinit and every method reads it. ensureCameraPermission runs nextTask at
 * once when the permission is granted. Otherwise it shows a dialog whose OK calls
 * requestCameraPermission, and the result arrives elsewhere under request code 1001.
 * showPermissionRationale either offers a retry or falls back to showSettingsDialog.
 */
package app.permission.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import resources.ResourceIds

class CameraPermissionHelper {

    lateinit var activity: Activity
    /**
     * When this is set, the request goes through the Fragment, so the result is delivered to the
     * Fragment instead of the activity.
     */
    var fragment: Fragment? = null

    companion object

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun showPermissionRationale(
        retryTask: Runnable,
        cancelTask: Runnable?
    ) {
        // This returns false both before the first request and after the user chose not to be
        // asked again. In the second case only the settings screen can grant the permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            val builder = AlertDialog.Builder(activity).apply {
                setTitle(ResourceIds.cameraPermissionTitle)
                setMessage(ResourceIds.cameraPermissionRationale)
                // OK runs only retryTask, because dismissing through a button does not fire the
                // cancel listener.
                setPositiveButton(ResourceIds.ok) { _, _ -> retryTask.run() }
                setOnCancelListener { cancelTask?.run() }
            }

            val dialog = builder.create()
            // Taps outside the dialog do not close it, but Back still cancels it and so runs
            // cancelTask.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

        } else {
            // No rationale to show: point the user to the app settings.
            showSettingsDialog(cancelTask)
        }
    }

    fun requestCameraPermission() {
        val fragment = this.fragment
        if (fragment != null) {
            // The permission result handler must match request code 1001.
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                1001
            )
        }
    }

    fun ensureCameraPermission(
        nextTask: Runnable,
        cancelTask: Runnable?,
        msgId: Int
    ) {
        val readExternalPermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        )
        if (readExternalPermission == PackageManager.PERMISSION_GRANTED) {
            nextTask.run()
        } else {
            val builder = AlertDialog.Builder(activity).apply {
                setTitle(ResourceIds.cameraPermissionTitle)
                // msgId lets each caller supply its own explanation, while the title stays fixed.
                setMessage(msgId)
                setPositiveButton(ResourceIds.ok) { _, _ -> requestCameraPermission() }
                setOnCancelListener { cancelTask?.run() }
            }

            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    fun showSettingsDialog(
        cancelTask: Runnable?
    ) {
        val builder = AlertDialog.Builder(activity).apply {
            setTitle(ResourceIds.cameraPermissionTitle)
            setMessage(ResourceIds.cameraPermissionSettings)
            setPositiveButton(
                ResourceIds.openSettings
            ) { _, _ ->
                // Open App Settings (Permission Screen)
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${activity.packageName}")
                )
                // NEW_TASK starts the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                // cancelTask runs as soon as settings are launched, without waiting for the user
                // to return or for any change to the grant.
                cancelTask?.run()
            }
            setOnCancelListener { cancelTask?.run() }
        }

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
