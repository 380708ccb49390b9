/*
 * After the content send limit arrives, processes waiting beacon content infos first, then may
 * reset beaconSampling.
 */
package jp.valnerio.manager

import dao.UserStatusDao
import jp.valnerio.manager.beacon.BbBeaconManager

internal fun BbManager.onContentSendLimitFetched() {
    BbBeaconManager.getInstance(context).handleWaitingBeaconContentInfos()
    val userStatus = UserStatusDao.getInstance().getUserStatus()
    // beaconSampling is set to 0 only when both beaconUpdateLat and beaconUpdateLon equal -1.0.
    if (userStatus.beaconUpdateLat == -1.0
        && userStatus.beaconUpdateLon == -1.0) {
        UserStatusDao.getInstance().updateUserStatus(
            beaconSampling = 0,
        )
    }
}
