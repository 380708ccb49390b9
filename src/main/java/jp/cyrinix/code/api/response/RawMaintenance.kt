package jp.cyrinix.code.api.response

import java.util.Date

/**
 * メンテナンス情報を取得した場合のレスポンス
 */
class RawMaintenance (
        /** 通知タイトル */
        val title: String,
        /** 通知メッセージ */
        val message: String,
        /** 終了日時 */
        val end_at: Date?
)
