/*
 * Passes waiting beacon content processing straight to the given manager.
 */
package jp.valnerio.manager.beacon

/**
 * 待機中のビーコンコンテンツ情報を処理する。
 */
internal suspend fun enqueueContentSendLimitAndPushNotify(manager: BbBeaconManager) {
    manager.handleWaitingBeaconContentInfos()
}
