/*
 * Holds one message record: title, body, a user id, several timestamps, draft and link flags, and
 * lang2d; only read_at may be null.
 */
package jp.cyrinix.code.api.response.message

import java.util.Date

data class MessageResponseItem(
    val id: Long,
    val title: String,
    val body: String,
    val user_id: Long,
    val published_at: Date,
    val read_at: Date?,
    val created_at: Date,
    val updated_at: Date,
    val term_start_at: Date,
    val is_draft: Boolean,
    val is_link: Boolean,
    val lang2d: String
)
