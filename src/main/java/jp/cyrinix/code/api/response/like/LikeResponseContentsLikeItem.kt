/*
 * One individual like, identified by id and stamped with likedAt.
 */
package jp.cyrinix.code.api.response.like

import java.util.Date

data class LikeResponseContentsLikeItem(
    val id: Long,
    val likedAt: Date
)
