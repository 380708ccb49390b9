package jp.valnerio.manager

internal fun BbManager.enqueueMonitoringBeacon111() {
    // Stop then start restarts the scan; a null bbGeofenceManager skips just these two calls.
    bbGeofenceManager?.stopScan()
    bbGeofenceManager?.startScan()
    enqueueContentSendLimit()
    enqueueImageDownloadWorker()
}
