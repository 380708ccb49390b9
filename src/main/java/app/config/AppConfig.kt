/*
 * Mutable app-wide settings held in one singleton; UserAgentProvider reads userAgent from here.
 */
package app.config

/**
 * アプリ設定値保持クラス
 */
object AppConfig {
    /** ログ出力フラグ */
    var loggingEnabled: Boolean = false

    var sessionId: Int = 0

    /** デバグモード */
    var debugMode: Boolean = false

    /** ユーザーエージェント */
    var userAgent: String = ""
}
