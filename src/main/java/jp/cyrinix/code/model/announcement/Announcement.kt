/*
 * Immutable value for one announcement, including its publication day and whether it was read.
 */
package jp.cyrinix.code.model.announcement

import jp.cyrinix.code.model.YMD

data class Announcement(
    val id: Long,
    val title: String,
    val body: String,
    val publishedAt: YMD,
    val read: Boolean,
)
