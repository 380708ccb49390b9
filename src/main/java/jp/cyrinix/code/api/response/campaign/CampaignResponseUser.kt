/*
 * Holds entry and won counts, a readable flag and two dates that may be null.
 */
package jp.cyrinix.code.api.response.campaign

import java.util.Date

data class CampaignResponseUser(
    val entryCount: Int,
    val readAt: Date?,
    val readable: Boolean,
    val watchedResultAt: Date?,
    val wonCount: Int
)
