/*
 * Restarts geofence scanning, then queues send-limit and image-download work.
 */
package jp.valnerio.manager

internal fun BbManager.onMonitoringBeaconFetched() {
    bbGeofenceManager?.stopScan()
    bbGeofenceManager?.startScan()
    enqueueContentSendLimit()
    enqueueImageDownloadWorker()
}
