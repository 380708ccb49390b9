/*
 * Builds a CommodityListItem from a Commodity and its list position, copying id, maker, name,
 * image and score.
 */
package app.search2

import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem

internal object CommodityListItemMapper {

    /**
     * A missing image becomes an empty string and a missing score becomes 0.0. The nine boolean
     * flags are fixed, with only the seventh set to true.
     */
    fun toListItem(
        position: Int,
        commodity: Commodity
    ) =
        CommodityListItem(
            commodity.id,
            position,
            commodity.makerName,
            commodity.name,
            commodity.image.orEmpty(),
            commodity.averageScore ?: 0.0,
            false,
            false,
            false,
            false,
            false,
            false,
            true,
            false,
            false
        )
}
