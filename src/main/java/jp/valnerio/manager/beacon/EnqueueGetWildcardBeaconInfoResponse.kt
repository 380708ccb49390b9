/*
 * Handles a completed wildcard beacon lookup. It first clears the requesting entry and, for a
 * requery, drops the queued unqueried record. It then reads the beacon ID from the work output. A
 * missing or non-positive ID means the server returned no beacon, so the sighting is logged as an
 * Enter of a non-target beacon and cached. A positive ID is handed to the manager for normal
 * handling.
 */
package jp.valnerio.manager.beacon

import androidx.work.WorkInfo

import app.util2.LogUtil

import dao.CachedBeaconDao
import dao.LogDatabase
import dao.UnqueriedBeaconDao

import event.BeaconEvent
import app.constants.BeaconType

import jp.valnerio.worker.api.wildcardbeacon.WildcardBeaconOutputKeys

private const val TAG = "BbBeaconManager"

/**
 * ワイルドカードビーコン返応時の処理
 */
internal suspend fun enqueueGetWildcardBeaconInfoResponse(
    manager: BbBeaconManager,
    uuid: String,
    major: Int,
    minor: Int,
    address: String,
    isRequery: Boolean,
    workInfo: WorkInfo,
    dateTime: Long,
    latitude: Double,
    longitude: Double,
    altitude: Double,
    accuracyHorizontal: Float,
    accuracyVertical: Float,
    timeLag: Long,
    rssi: Int,
    distance: Float,
    wildcardBeaconId: Long,
    power: Int
) {
    // Cleared on every response, whichever branch follows below.
    manager.removeRequestingWildcardBeacon(uuid, major, minor, address)

    if (isRequery) {
        // 再通信の場合は削除
        UnqueriedBeaconDao.getInstance().deleteBeacon(uuid, major, minor, address)
    }

    // The default of -1 covers a missing key.
    val beaconId = workInfo.outputData.getLong(WildcardBeaconOutputKeys.SUCCESS_BEACON_ID.key, -1)
    // For example, output without the key gives -1, and a returned 0 also lands here.
    if (beaconId <= 0) {
        LogUtil.logTrace(
            TAG,
            "不明ビーコンとしてEnterログ記録 $uuid $major/$minor $address"
        )
        // This uses the measured distance and the lookup's wildcardBeaconId. The cache entry below
        // is saved under the same non-positive beaconId.
        LogDatabase.getInstance().insertBeaconLogWithUuid(
            BeaconType.NOT_TARGET_BEACON,
            BeaconEvent.ENTER,
            dateTime,
            uuid,
            major,
            minor,
            address,
            latitude,
            longitude,
            altitude,
            accuracyHorizontal,
            accuracyVertical,
            timeLag,
            rssi,
            distance,
            wildcardBeaconId
        )

        // キャッシュにも登録
        CachedBeaconDao.getInstance().saveBeacon(
            beaconId,
            uuid,
            major,
            minor,
            address,
            rssi,
            latitude,
            longitude,
            altitude,
            accuracyHorizontal,
            accuracyVertical,
            timeLag,
            distance,
            wildcardBeaconId
        )
    } else {
        LogUtil.logTrace(TAG, "サーバーからビーコン情報が返却された beaconId:$beaconId")

        // Only this branch forwards power; distance is not passed here.
        manager.onGetWildcardBeaconInfoResponse(
            beaconId,
            latitude,
            longitude,
            altitude,
            accuracyHorizontal,
            accuracyVertical,
            dateTime,
            timeLag,
            rssi,
            power,
            wildcardBeaconId
        )
    }
}
