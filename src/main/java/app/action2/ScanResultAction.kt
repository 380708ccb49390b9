package app.action2

import app.action.Action

/**
 * スキャン結果
 */
class ScanResultAction(
    val result: String
) : Action()
