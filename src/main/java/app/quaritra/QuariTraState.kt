/*
 * Immutable screen state whose defaults mean not yet loaded, with no histories.
 */
package app.quaritra

import jp.cyrinix.code.model.commodityinfo.CommodityHistory

data class QuariTraState(
    val hasLoaded : Boolean = false, val commodityHistories : List<CommodityHistory> = listOf()
)
