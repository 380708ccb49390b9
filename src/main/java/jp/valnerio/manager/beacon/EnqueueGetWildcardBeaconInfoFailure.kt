/*
 * Handles a failed wildcard beacon lookup. It logs the failure reason from the work output and
 * clears the manager's requesting entry for the beacon. Only on a first attempt does it store the
 * full sighting for a later retry.
 */
package jp.valnerio.manager.beacon

import androidx.work.WorkInfo

import app.util2.LogUtil

import dao.UnqueriedBeaconDao

import jp.valnerio.worker.api.wildcardbeacon.WildcardBeaconOutputKeys

private const val TAG = "BbBeaconManager"

/**
 * ワイルドカードビーコン失敗時の処理
 */
internal suspend fun enqueueGetWildcardBeaconInfoFailure(
    workInfo: WorkInfo,
    manager: BbBeaconManager,
    uuid: String,
    major: Int,
    minor: Int,
    address: String,
    isRequery: Boolean,
    dateTime: Long,
    wildcardBeaconId: Long,
    latitude: Double,
    longitude: Double,
    altitude: Double,
    accuracyHorizontal: Float,
    accuracyVertical: Float,
    timeLag: Long,
    rssi: Int,
    power: Int
) {
    // getString returns null when the key is absent, so the log then shows null.
    val failureReason = workInfo.outputData.getString(WildcardBeaconOutputKeys.FAILURE_REASON.key)
    LogUtil.logTrace(TAG, "WildcardBeaconWorker FAILED Reason -> $failureReason")

    // Runs on every failure, requery or not, before any database write.
    manager.removeRequestingWildcardBeacon(uuid, major, minor, address)

    // A failed requery writes nothing here; its stored entry is deleted only when a response
    // succeeds.
    if (!isRequery) {
        // 再通信でない場合のみ問い合わせ待ちリストに登録
        LogUtil.logTrace(TAG, "通信エラーのため問い合わせ待ちリストに登録: $uuid/$major/$minor/$address")
        UnqueriedBeaconDao.getInstance().insertBeacon(
            uuid,
            major,
            minor,
            address,
            dateTime,
            wildcardBeaconId,
            latitude,
            longitude,
            altitude,
            accuracyHorizontal,
            accuracyVertical,
            timeLag,
            rssi,
            power
        )
    }
}
