/*
 * Handles geofence transition broadcasts from Play Services for the process-updates action. It
 * parses a GeofencingEvent, then checks the geofence manager. If the manager is not running, it
 * calls stopScan and drops the event. Otherwise it sends each triggering geofence's request id to
 * onEnter or onExit, depending on the event's transition type.
 */
package jp.valnerio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util2.LogUtil
import app.util2.goAsync
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import jp.valnerio.manager.geofence.BbGeofenceManager

class GeofencingBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "GeofencingBroadcastReceiver"
        private const val PROCESS_UPDATES_ACTION = "jp.valnerio.receiver.GeofencingBroadcastReceiver.action.PROCESS_UPDATES"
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
                    LogUtil.logDebug(TAG, "onReceive() update geofence status")

                    // The parsed event is treated as nullable. The safe calls below cover a null
                    // event and a null triggering list.
                    val geofencingEvent = GeofencingEvent.fromIntent(intent)

                    val instance = BbGeofenceManager.getInstance(context)
                    // The manager check comes before the event is inspected. So a broadcast that
                    // arrives while the manager is not running calls stopScan instead of reporting
                    // any transition.
                    if (instance.isRunning == false) {
                        instance.stopScan()
                        return@goAsync
                    }

                    // This returns when either the event or its triggering list is null.
                    if (geofencingEvent?.triggeringGeofences == null) {
                        return@goAsync
                    }

                    geofencingEvent.triggeringGeofences?.also {
                        for (geofence in it) {
                            // All geofences in one event share the same transition. Any transition
                            // other than enter or exit, such as dwell, matches no branch and is
                            // skipped.
                            when (geofencingEvent!!.geofenceTransition) {
                                Geofence.GEOFENCE_TRANSITION_ENTER -> {
                                    LogUtil.logDebug(TAG,"Geofence Enter: ${geofence.requestId}")
                                    instance.onEnter(geofence.requestId)
                                }
                                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                                    LogUtil.logDebug(TAG,"Geofence Exit: ${geofence.requestId}")
                                    instance.onExit(geofence.requestId)
                                }
                            }
                        }
                    }
                }
                else -> {
                    LogUtil.logDebug(TAG,"onReceive() other action.")
                }
            }
            // This end log is skipped by either early return above.
            LogUtil.logDebug(TAG,"onReceive() end")
        }
    }

}
