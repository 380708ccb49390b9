/*
 * Gives each list index a content type, its item's getClassName result; out-of-range indices
 * throw.
 */
package commodityinfo

import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ListItem

class ItemTypeLambda(private val items: List<CommodityInfoV2ListItem>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = items[index].getClassName()
}
