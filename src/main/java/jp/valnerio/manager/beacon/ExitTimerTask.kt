/*
 * Timer task that has the manager prune the beacon cache and wildcard detection records when
 * needed. Once the cached beacon count reaches zero, it stops its own timer through the manager.
 */
package jp.valnerio.manager.beacon

import app.util2.LogUtil

import dao.CachedBeaconDao

import java.util.TimerTask

private const val TAG = "BbBeaconManager"

/**
 * Enterキャッシュ削除用タイマークラス
 */
class ExitTimerTask(private val manager: BbBeaconManager): TimerTask(){
    override fun run() {
        LogUtil.logDebug(TAG, "startExitTimerForNotRunning TimerTask:run()")
        // Pruning runs before the count check, so entries just removed are counted.
        manager.deleteBeaconCacheIfNeeds()
        manager.deleteWildcardDetectedBeaconInfoIfNeeds()

        // Enter中のビーコンがなくなったのでタイマー停止
        if (CachedBeaconDao.getInstance().countBeacons() == 0) {
            LogUtil.logDebug(TAG, "Enter中のビーコンが無くなったのでタイマー停止")
            manager.stopExitTimerForNotRunning()
        }
    }
}
