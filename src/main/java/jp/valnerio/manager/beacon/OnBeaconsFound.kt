/*
 * Processes one batch of BLE scan results. Each result carrying manufacturer-specific data under
 * ID 76 is passed to the manager with its device and RSSI. After the loop, pending wildcard
 * lookups are retried. A log upload is then enqueued unless the SDK config limits log sending.
 */
package jp.valnerio.manager.beacon

import android.bluetooth.le.ScanResult

import app.util2.LogUtil

import dao.SdkConfigDao

private const val TAG = "BbBeaconManager"

/**
 * ビーコンを検出したときに呼び出される
 */
internal suspend fun onBeaconsFound(scanRecords: List<ScanResult>, manager: BbBeaconManager) {
    LogUtil.logTrace(TAG, "BbBeaconManager.onBeaconsFound() start. scanRecords:${scanRecords.size}")

    for (result: ScanResult in scanRecords) {
        try {
            //スキャンレコード取得 マニュファクチャースペシフィックデータ取得
            val byteArrays: ByteArray? = result.scanRecord?.getManufacturerSpecificData(76)

            // Results without that data, including those with no scan record, are skipped.
            if (byteArrays != null) {
                manager.onBeaconFound(result.device, result.rssi, byteArrays)
            }
        } catch (e: NullPointerException) {
            // エラーはログに残して次のスキャン結果の処理へ進む
            LogUtil.logWarnThrowable(TAG, e)
        }
    }

    // 未取得ビーコンの再通信処理
    manager.checkAndRequeryWildcardBeacon()
    // 端末ログ送信制限してないときだけ行う
    if (!SdkConfigDao.getInstance().getSdkConfig().isSendLogsLimited) {
        // ログ送信
        manager.bbManager.enqueueSendLogs()
    }

    LogUtil.logDebug(TAG, "onBeaconsFound() end")
}
