/*
 * Room query result pairing one ScannedCommodity with every ScannedCommodityName whose commodityId
 * equals its local id, not its serverId.
 */
package app.db.entity

import androidx.room.Embedded
import androidx.room.Relation

data class ScannedCommodityWithNames(
    @Embedded
    val commodity: ScannedCommodity,
    @Relation(
        parentColumn = "id",
        entityColumn = "commodityId",
    )
    val possibleNames: List<ScannedCommodityName>
)
