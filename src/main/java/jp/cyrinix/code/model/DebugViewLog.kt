package jp.cyrinix.code.model

/**
 * DebugViewのログ
 *
 * @param eventName イベント名
 * @param kvs パラメータ一覧
 */
data class DebugViewLog (
        val eventName: String,
        val kvs: Map<String, String> = mapOf()
)
