/*
 * Holds one point log entry with timestamps, integer flags, id and Info.
 */
package jp.cyrinix.code.api.response.message

import java.util.Date

data class PointLog(
    val approved_at: Date,
    val created_at: Date,
    val flags: Int,
    val id: Long,
    val info: Info
)
