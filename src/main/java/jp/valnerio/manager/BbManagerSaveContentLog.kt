/*
 * Writes a content event to the log database with the last known location, its age and battery
 * level, adds a popup log for push events, and schedules log sending unless the SDK config
 * disables it.
 */
package jp.valnerio.manager

import app.util2.LibraryUtil
import app.util2.LogUtil
import dao.LogDatabase
import dao.SdkConfigDao
import dao.UserStatusDao
import app.beacon.ContentLogType
import jp.valnerio.manager.notification.BbNotificationManager

internal fun BbManager.saveContentLog(
    logCategory: ContentLogType,
    contentId: Long,
    beaconId: Long,
    groupId: Long,
    userGroupId: Long
) {
    LogUtil.logDebug("BbManager", "registerContentLog() start")
    val userStatus = UserStatusDao.getInstance().getUserStatus()
    // Age of the last location fix in whole seconds; a gap of 12,500 ms gives 12, since integer
    // division truncates.
    val locationElapsedTime = (System.currentTimeMillis() -
        userStatus.locationTime) / 1000L
    LogDatabase.getInstance().insertContentsLog(
        logCategory, contentId, beaconId, groupId, userGroupId,
        System.currentTimeMillis() / 1000,
        userStatus.lastLat, userStatus.lastLon, userStatus.lastAlt,
        userStatus.lastAccuracy, userStatus.lastVerticalAccuracy,
        locationElapsedTime, LibraryUtil.getBatteryLevel(context))
    // Only PUSH events also get a popup log keyed by contentId.
    if (logCategory == ContentLogType.PUSH) {
        BbNotificationManager.getInstance(context).savePopupLog(contentId)
    }
    if (!SdkConfigDao.getInstance().sdkConfig.isLogSendDisabled) {
        enqueueSendLogs()
    }
    LogUtil.logDebug("BbManager", "registerContentLog() end")
}
