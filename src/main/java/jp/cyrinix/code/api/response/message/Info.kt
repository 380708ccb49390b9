/*
 * Carries one record with timestamps, a reason, a referenced id and type, and a numeric value;
 * approved_at, read_at and detail are nullable.
 */
package jp.cyrinix.code.api.response.message

import java.util.Date

data class Info (
    val approved_at: Date?,
    val created_at: Date,
    val detail: List<Detail>?,
    val id: Long,
    val read_at: Date?,
    val reason: String,
    val reasonable_id: Long,
    val reasonable_type: String,
    val rejected_at: Date,
    val type_name: String,
    val updated_at: Date,
    val value: Long
)
