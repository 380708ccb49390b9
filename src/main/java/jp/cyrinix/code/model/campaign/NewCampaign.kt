/*
 * Holds one campaign's entry limits and counts, schedule dates, prize type and point, and image
 * URLs. The extension functions in NewCampaignKt read end, entryLimitNumber, entryCount, codeCoin
 * and prizeType to answer expiry, limit, coin-cost and prize-kind questions.
 */
package jp.cyrinix.code.model.campaign

import java.util.Date
import jp.cyrinix.code.model.commodity.MatterCommodity

/**
 * Only readAt and prizePoint are nullable, so any other missing value must be filled in before
 * construction.
 */
data class NewCampaign(
    val id: Long,
    val title: String,
    val anyItem: Boolean,
    val commodities: List<MatterCommodity>,
    val quantity: Int,
    val codeCoin: Int,
    val giftTitle: String,
    val maxNumber: Int,
    val entryLimitNumber: Int,
    val start: Date,
    val end: Date,
    val readEnableAt: Date,
    val entryCount: Int,
    val readable: Boolean,
    val readAt: Long?,
    val watchedResult: Boolean,
    val wonCount: Int,
    val description: String,
    val thumbnailUrl: String,
    val imageUrl: String,
    val eggContentsUrl: String,
    val eggWholeUrl: String,
    val prizeType: String,
    val prizePoint: Int?,
    val sequence: Int,
    val priority: Int,
    val recently: Boolean
) {
    companion object {
        const val IMAGE_TYPE_ID_FOR_EEG_CONTENTS = 4
    }
}
