/*
 * Holds one message with title, body, timestamps, draft and link flags, and its PointLog entries;
 * read_at is its only nullable field.
 */
package jp.cyrinix.code.api.response.message

import java.util.Date

data class MessageDetail(
    val id: Long,
    val title: String,
    val body: String,
    val user_id: Long,
    val read_at: Date?,
    val created_at: Date,
    val updated_at: Date,
    val term_start_at: Date,
    val is_draft: Boolean,
    val is_link: Boolean,
    val lang2d: String,
    val point_logs: List<PointLog>
)
