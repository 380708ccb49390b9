/*
 * Converts barcode-scan commodities among the Commodity model, the ScannedCommodity row and the
 * API CommodityResponse. A response reaches a row by first becoming a Commodity. A row comes back
 * as a Commodity whose possibleNames are either empty or filled from its linked name rows.
 */
package app.mapper

import app.db.entity.ScannedCommodity
import app.db.entity.ScannedCommodityName
import app.db.entity.ScannedCommodityWithNames
import jp.cyrinix.code.api.response.barcode.CommodityResponse
import jp.cyrinix.code.model.barcode.Commodity

internal object CommodityMapper {
    /**
     * The row's first argument and its priority are always 0, whatever the model holds.
     */
    fun toLocalCommodityRecord(commodity: Commodity): ScannedCommodity {
        return ScannedCommodity(
            0,
            serverId = commodity.id,
            barcode = commodity.barcode,
            averageScore = commodity.averageScore,
            imageUrl = commodity.image,
            makerName = commodity.makerName,
            name = commodity.name,
            datableType = commodity.datableType,
            priority = 0
        )
    }

    /**
     * The response id, as a string, is passed as the barcode: a response with id 42 is stored with
     * barcode "42".
     */
    fun toLocalCommodity(response: CommodityResponse): ScannedCommodity {
        return toLocalCommodityRecord(response.id.toString().let {  commodityId ->
            toCommodityWithBarcode(commodityId, response)
        })
    }

    /**
     * A null makerName becomes an empty string, and possibleNames is always empty here.
     */
    fun toCommodity(localCommodity: ScannedCommodity): Commodity {
        return Commodity(
            id = localCommodity.serverId,
            barcode = localCommodity.barcode,
            averageScore = localCommodity.averageScore,
            image = localCommodity.imageUrl,
            makerName = localCommodity.makerName ?: "",
            name = localCommodity.name,
            datableType = localCommodity.datableType,
            possibleNames = listOf()
        )
    }

    fun toCommodityWithPossibleNames(
        localScanCommodityWithPossibleNames: ScannedCommodityWithNames
    ): Commodity {
       // Splits the pairing into the commodity row and its name rows; the name fields become
       // possibleNames in their stored order.
       val (commodity, possibleNames) = (localScanCommodityWithPossibleNames)
        return toCommodity(commodity).copy(
            possibleNames = possibleNames.map { name: ScannedCommodityName -> name.name }
        )
    }

    /**
     * A null makerName or possibleNames from the response becomes an empty value.
     */
    fun toCommodityWithBarcode(barcode: String, commodity: CommodityResponse): Commodity {
        return Commodity(
            barcode = barcode,
            id = commodity.id,
            name = commodity.name,
            makerName = commodity.makerName.orEmpty(),
            image = commodity.image,
            datableType = commodity.datableType,
            possibleNames = commodity.possibleNames.orEmpty(),
            averageScore = commodity.averageScore,
        )
    }
}
