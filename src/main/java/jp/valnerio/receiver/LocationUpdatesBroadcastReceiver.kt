/*
 * Handles location-update broadcasts for the process-updates action. It forwards the latest
 * location in the LocationResult to the location manager. If the manager is not running, it calls
 * stopRequestLocation and ignores the update.
 */
package jp.valnerio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.LogUtil
import app.util2.goAsync
import com.google.android.gms.location.LocationResult
import jp.valnerio.manager.location.BbLocationManager

class LocationUpdatesBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "LUBroadcastReceiver"
        private const val PROCESS_UPDATES_ACTION = "jp.valnerio.receiver.LocationUpdatesBroadcastReceiver.action.PROCESS_UPDATES"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil.logDebug(TAG, "onReceive() start")

        if (intent == null || context == null) {
            LogUtil.logDebug(TAG, "onReceive() any vars is null.")
            LogUtil.logDebug(TAG, "onReceive() end")
            return
        }

        goAsync {
            val action = intent.action
            when (action) {
                PROCESS_UPDATES_ACTION -> {
                    LogUtil.logDebug(TAG, "onReceive() update location.")
                    val instance = BbLocationManager.getInstance(context)
                    // A broadcast arriving while the manager is not running calls
                    // stopRequestLocation, and its location is never extracted.
                    if (instance.isRunning == false) {
                        instance.stopRequestLocation()
                        return@goAsync
                    }
                    // 現在位置情報取得
                    val result = LocationResult.extractResult(intent)
                    // extractResult yields null when the intent holds no result. Only lastLocation
                    // is forwarded, so any earlier locations in the same batch are not passed on.
                    if (result != null && result.lastLocation != null) {
                        // The non-null assertion relies on the check on the line above.
                        val location = result.lastLocation!!
                        instance.onUpdateLocation(location)
                    }
                }
                else -> {
                    LogUtil.logDebug( TAG, "onReceive() other action.")
                }
            }
            // This is not logged when the not-running branch returns early.
            LogUtil.logDebug(TAG,"onReceive() end")
        }
    }
}
