/*
 * Only records the current time as the user's last scan start.
 */
package jp.valnerio.manager.beacon

import dao.UserStatusDao

internal suspend fun startScanWithoutService() {
    // ユーザステータスを更新（スキャン開始時刻だけ記録）
    UserStatusDao.getInstance().updateUserStatus(
        lastScanStartTime = System.currentTimeMillis()
    )
}
