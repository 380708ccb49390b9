/*
 * Converts campaign data among three shapes: the API response, the NewCampaign model, and the
 * stored LocalCampaignWithCommodities pairing of a campaign row with its commodity rows.
 * fromCampaignResponse builds the model from server data. toLocalCampaign turns a model into rows,
 * and toNewCampaign reads rows back into a model. readAt travels as a Date in the response and in
 * the rows, but as epoch milliseconds in the model. The commodity helpers are private, so
 * commodity lists only enter or leave through the campaign methods.
 */
package app.mapper

import app.data.local.LocalCampaignWithCommodities
import app.db.entity.LocalCampaign
import app.db.entity.LocalCommodity
import java.util.Date
import jp.cyrinix.code.api.response.campaign.CampaignResponse
import jp.cyrinix.code.api.response.campaign.CampaignResponseCommodity
import jp.cyrinix.code.model.campaign.NewCampaign
import jp.cyrinix.code.model.commodity.MatterCommodity

internal object CampaignMapper {

    /**
     * Builds the commodity list in two passes: full commodity entries first, then bare barcodes
     * not already covered by them. For example, commodities with barcodes A and B plus barcodes A
     * and C give A and B with full details, followed by a placeholder for C. A missing condition
     * yields an empty list and a quantity of 0.
     */
    fun fromCampaignResponse(response: CampaignResponse): NewCampaign {
        // This set is filled as a side effect of the first pass and read by the second pass, so
        // the two addAll calls must stay in this order.
        val barcodeSet = mutableSetOf<String>()
        val commodities = mutableListOf<MatterCommodity>()
        // Null commodity entries are dropped before mapping, so they add nothing to the list or to
        // the barcode set.
        commodities.addAll(
            response.condition?.commodities?.filterNotNull()?.map {
                barcodeSet.add(it.barcode)
                fromCampaignResponseCommodity(it, )
            }.orEmpty()
        )
        // Each barcode is only checked against the first pass, so a barcode repeated within this
        // list gives one placeholder per occurrence.
        commodities.addAll(
            response.condition?.barcodes
                ?.filter { it !in barcodeSet }
                ?.map { createCommodityFromBarcode(it) }
                .orEmpty())
        // codeCoin is the point of the first cost whose pointTypeId is 3, or 0 when no cost
        // matches. prizePoint reads prizeTamaru for the two listed prize types and prizePoint
        // otherwise, so one of those types with prizeTamaru null gives 0 even when prizePoint is
        // set. watchedResult is true only when watchedResultAt is present. Missing image URLs
        // become empty strings, and sequence always starts at 0.
        return NewCampaign(
            id = response.id,
            title = response.name,
            anyItem = response.anyItem,
            commodities = commodities,
            quantity = response.condition?.quantity ?: 0,
            codeCoin = response.costs.find { it.pointTypeId == 3 }?.point ?: 0,
            giftTitle = response.giftTitle,
            maxNumber = response.maxNumber,
            entryLimitNumber = response.entryLimitNumber,
            start = response.start,
            end = response.end,
            readEnableAt = response.readEnableAt,
            entryCount = response.aboutUser.entryCount,
            readable = response.aboutUser.readable,
            readAt = response.aboutUser.readAt?.time,
            watchedResult = response.aboutUser.watchedResultAt != null,
            wonCount = response.aboutUser.wonCount,
            description = response.description,
            thumbnailUrl = response.images.thumb.orEmpty(),
            imageUrl = response.images.normal.orEmpty(),
            eggContentsUrl = response.images.eggContents.orEmpty(),
            eggWholeUrl = response.images.eggWholeImage.orEmpty(),
            prizeType = response.prizeType,
            prizePoint = when (response.prizeType) {
                "tamaru", "aquos" -> response.prizeTamaru ?: 0
                else -> response.prizePoint ?: 0
            },
            sequence = 0,
            priority = response.priority,
            recently = response.recently,
        )
    }

    /**
     * Builds a placeholder for a barcode that has no commodity details: id 0, no maker and an
     * empty name.
     */
    private fun createCommodityFromBarcode(barcode: String): MatterCommodity {
        return MatterCommodity(
            id = 0,
            maker = null,
            name = "",
            barcode = barcode,
        )
    }

    private fun fromCampaignResponseCommodity(response: CampaignResponseCommodity): MatterCommodity {
        return MatterCommodity(
            id = response.id,
            maker = response.makerName,
            name = response.name,
            barcode = response.barcode,
        )
    }

    /**
     * The model id goes to serverId, while the first constructor argument is always 0. The readAt
     * milliseconds are wrapped back into a Date, and each commodity is converted with
     * toLocalCommodity in list order.
     */
    fun toLocalCampaign(campaign: NewCampaign): LocalCampaignWithCommodities {
        return LocalCampaignWithCommodities(
            campaign = LocalCampaign(
                0,
                serverId = campaign.id,
                title = campaign.title,
                anyItem = campaign.anyItem,
                quantity = campaign.quantity,
                codeCoin = campaign.codeCoin,
                giftTitle = campaign.giftTitle,
                maxNumber = campaign.maxNumber,
                entryLimitNumber = campaign.entryLimitNumber,
                start = campaign.start,
                end = campaign.end,
                readEnableAt = campaign.readEnableAt,
                entryCount = campaign.entryCount,
                readable = campaign.readable,
                readAt = campaign.readAt?.let { Date(it) },
                watchedResult = campaign.watchedResult,
                wonCount = campaign.wonCount,
                description = campaign.description,
                thumbnailUrl = campaign.thumbnailUrl,
                imageUrl = campaign.imageUrl,
                eggContentsUrl = campaign.eggContentsUrl,
                eggWholeUrl = campaign.eggWholeUrl,
                prizeType = campaign.prizeType,
                prizePoint = campaign.prizePoint,
                sequence = campaign.sequence,
                priority = campaign.priority,
                recently = campaign.recently,
            ),
            commodities = campaign.commodities.map { toLocalCommodity(it) }
        )
    }

    /**
     * Reverses toLocalCampaign: serverId becomes id again and readAt becomes milliseconds; every
     * other field is copied by name.
     */
    fun toNewCampaign(campaign: LocalCampaignWithCommodities): NewCampaign {
        return NewCampaign(
            id = campaign.campaign.serverId,
            title = campaign.campaign.title,
            anyItem = campaign.campaign.anyItem,
            commodities = campaign.commodities.map { toMatterCommodity(it) },
            quantity = campaign.campaign.quantity,
            codeCoin = campaign.campaign.codeCoin,
            giftTitle = campaign.campaign.giftTitle,
            maxNumber = campaign.campaign.maxNumber,
            entryLimitNumber = campaign.campaign.entryLimitNumber,
            start = campaign.campaign.start,
            end = campaign.campaign.end,
            readEnableAt = campaign.campaign.readEnableAt,
            entryCount = campaign.campaign.entryCount,
            readable = campaign.campaign.readable,
            readAt = campaign.campaign.readAt?.time,
            watchedResult = campaign.campaign.watchedResult,
            wonCount = campaign.campaign.wonCount,
            description = campaign.campaign.description,
            thumbnailUrl = campaign.campaign.thumbnailUrl,
            imageUrl = campaign.campaign.imageUrl,
            eggContentsUrl = campaign.campaign.eggContentsUrl,
            eggWholeUrl = campaign.campaign.eggWholeUrl,
            prizeType = campaign.campaign.prizeType,
            prizePoint = campaign.campaign.prizePoint,
            sequence = campaign.campaign.sequence,
            priority = campaign.campaign.priority,
            recently = campaign.campaign.recently,
        )
    }

    /**
     * The first five arguments are positional: 0, the model id, an empty string and two zeros.
     * toMatterCommodity rebuilds a model from only serverId, maker, name and barcode.
     */
    private fun toLocalCommodity(commodity: MatterCommodity): LocalCommodity {
        return LocalCommodity(
            0,
            commodity.id,
            "",
            0,
            0,
            name = commodity.name,
            maker = commodity.maker,
            barcode = commodity.barcode,
        )
    }

    private fun toMatterCommodity(commodity: LocalCommodity): MatterCommodity {
        return MatterCommodity(
            id = commodity.serverId,
            maker = commodity.maker,
            name = commodity.name,
            barcode = commodity.barcode,
        )
    }
}
