/*
 * Holds one item of the announcement list, with its publish time and a nullable read time.
 */
package jp.cyrinix.code.api.response.announcement

import java.util.Date

data class AnnouncementResponseItem(
    /** 通知ID */
    val id: Long,
    /** タイトル */
    val title: String,
    /** 本文 */
    val body: String,
    /** 配信日時 */
    val published_at: Date,
    /** 既読日時 */
    val read_at: Date?,
    /** 「本文にリンクが含まれる」フラグ */
    val is_link: Boolean
)
