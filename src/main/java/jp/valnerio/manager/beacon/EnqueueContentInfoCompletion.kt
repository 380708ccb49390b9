/*
 * Runs the given completion callback immediately, with no suspension or dispatch.
 */
package jp.valnerio.manager.beacon

/**
 * コンテンツ情報処理の完了を通知する。
 */
internal suspend fun enqueueContentInfoCompletion(completed: () -> Unit) {
    completed.invoke()
}
