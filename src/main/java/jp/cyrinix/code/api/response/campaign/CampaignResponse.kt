/*
 * Maps one campaign entry, the element type of CampaignIndexResponse.contents, holding its period
 * dates, entry limits, costs, images, prize values and an entered flag.
 */
package jp.cyrinix.code.api.response.campaign

import java.util.Date

/**
 * Only condition, prizeTamaru, prizePoint, electionedAt and limitOfUserInfoInput are declared
 * nullable; start, end and readEnableAt are non-null Dates.
 */
data class CampaignResponse(
        val id: Long,
        val name: String,
        val anyItem: Boolean,
        val condition: CampaignResponseCondition?,
        val giftTitle: String,
        val maxNumber: Int,
        val entryLimitNumber: Int,
        val start: Date,
        val end: Date,
        val readEnableAt: Date,
        val aboutUser: CampaignResponseUser,
        val costs:List<CampaignResponseCost>,
        val description: String,
        val entered: Boolean,
        val images: CampaignResponseImages,
        val prizeType: String,
        val prizeTamaru: Int?,
        val prizePoint: Int?,
        val priority: Int,
        val recently: Boolean,
        val order:Int,
        val drawTypeId: Int,
        val electionedAt: Date?,
        val limitOfUserInfoInput: String?
        )
