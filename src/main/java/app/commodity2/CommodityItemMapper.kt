/*
 * Maps a Commodity to a CommodityListItem, pairing the commodity's own id with a caller-supplied
 * id and replacing null fields with defaults.
 */
package app.commodity2

import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem

object CommodityItemMapper {
    fun createListItem(id: Int, commodity: Commodity): CommodityListItem {
        // The commodity's id comes first and the caller's id second; a null image becomes an empty
        // string, a null averageScore becomes 0.0, and of the nine fixed flags only the seventh is
        // true.
        return CommodityListItem(
            commodity.id,
            id,
            commodity.makerName,
            commodity.name,
            commodity.image ?: "",
            commodity.averageScore ?: 0.0,
            false,
            false,
            false,
            false,
            false,
            false,
            true,
            false,
            false,
        )
    }
}
