/*
 * Handles broadcasts from a PendingIntent-based BLE scan, acting only on the process-updates
 * action. If the intent carries a scan error code, it logs the code and stores a scan-error entry
 * in the log database, then stops there. Otherwise it reads the ScanResult list and passes a
 * non-empty list to the beacon manager. For every non-null list, even an empty one, it then runs
 * the manager's cache pruning and conditional-content check. All work runs inside the goAsync
 * block, and early exits use return@goAsync.
 */
package jp.valnerio.receiver

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.util2.LogUtil
import app.util2.goAsync
import dao.LogDatabase
import jp.valnerio.manager.beacon.BbBeaconManager
import event.BeaconEvent
import app.constants.BeaconType

class BleScanBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "BleScanBroadcastReceiver"
        /**
         * Only intents whose action equals this string exactly are processed; any other action
         * only logs.
         */
        private const val PROCESS_UPDATES_ACTION = "jp.valnerio.receiver.BleScanBroadcastReceiver.action.PROCESS_UPDATES"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil.logDebug(TAG, "BleScanBroadcastReceiver onReceive() start")

        // Both parameters are nullable in the signature, so the method returns here before
        // goAsync, and the block can then use them as non-null.
        if (intent == null || context == null) {
            LogUtil.logDebug(TAG, "onReceive() any vars is null.")
            LogUtil.logDebug(TAG, "onReceive() end")
            return
        }
        LogUtil.logTrace(TAG, "BleScanBroadcastReceiver.onReceive")

        goAsync {
            val action = intent.action
            when (action) {
                PROCESS_UPDATES_ACTION -> {
                    val instance = BbBeaconManager.getInstance(context)

                    // Get the list of ScanResults from the intent.
                    //   i.e. The callback provided by PendingIntent
                    val errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1)
                    // -1 is the default returned when the error extra is absent, so any other
                    // value means the scan failed, and the result list is then never read.
                    if (errorCode != -1) {
                        LogUtil.logDebug(TAG, "BLE Scan error : $errorCode")
                        // The four known ScanCallback failure constants get fixed messages, and
                        // any other code gets a generic message with the number embedded in it.
                        val detail: String = when (errorCode) {
                            ScanCallback.SCAN_FAILED_ALREADY_STARTED -> "既にBLEスキャンを実行中です"
                            ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "BLEスキャンを開始できませんでした"
                            ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> "BLEの検索をサポートしていません。"
                            ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> "内部エラーが発生しました"
                            else -> {
                                "想定外のエラーが発生しました(エラーコード：${errorCode})"
                            }
                        }
                        LogUtil.logDebug(TAG, "BLE Scan error : $detail")
                        // The timestamp is stored in epoch seconds, since milliseconds are divided
                        // by 1000. The entry is tagged NOT_TARGET_BEACON because no particular
                        // beacon is involved.
                        LogDatabase.getInstance().insertBeaconErrorLog(
                            BeaconType.NOT_TARGET_BEACON,
                            BeaconEvent.SCAN_ERROR,
                            System.currentTimeMillis() / 1000,
                            detail
                        )
                        // This skips both result handling and the three cleanup calls at the end
                        // of the branch.
                        return@goAsync
                    }

                    // The typed overload exists from API 33 on, and older versions use the
                    // deprecated untyped call, whose warning is suppressed here.
                    @Suppress("DEPRECATION")
                    val scanResults: ArrayList<ScanResult>? = if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableArrayListExtra(
                            BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT,
                            ScanResult::class.java
                        )
                    } else {
                        intent.getParcelableArrayListExtra<ScanResult>(
                            BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT)
                    }
                    // A missing result extra returns before the cleanup calls, unlike an empty
                    // list.
                    if (scanResults == null) {
                        LogUtil.logDebug(TAG, "ScanResult is null.")
                        LogUtil.logDebug(TAG, "onReceive() end")
                        return@goAsync
                    }

                    LogUtil.logTrace(TAG, "ScanResult: ${scanResults.size}")
                    // An empty list is not forwarded to onBeaconsFound, but it still falls through
                    // to the cleanup calls below.
                    if (scanResults.size == 0) {
                        LogUtil.logDebug(TAG, "ScanResult is empty.")
                    }
                    else {
                        instance.onBeaconsFound(scanResults)
                    }

                    // These three calls run in this order, after any onBeaconsFound call, whenever
                    // a non-null result list was received.
                    instance.deleteBeaconCacheIfNeeds()
                    instance.deleteWildcardDetectedBeaconInfoIfNeeds()
                    instance.checkConditionalContentIfNeeds()
                }
                else -> {
                    LogUtil.logDebug(TAG, "onReceive() other action.")
                }
            }
            LogUtil.logDebug(TAG, "onReceive() end")
        }
    }
}
