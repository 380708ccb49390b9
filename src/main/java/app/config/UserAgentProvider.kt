/*
 * Supplies text by reading config.userAgent on every call, so later assignments show through.
 */
package app.config

/**
 * ユーザーエージェント設定保持クラス
 */
class UserAgentProvider(private val config: AppConfig) : TextProvider {
    override fun getText(): String = config.userAgent
}
