/*
 * Carries the commodity history list from one emission of the Requester flow.
 */
package app.usecase.history

import jp.cyrinix.code.model.commodityinfo.CommodityHistory

data class QuariTraOnCreateUseCaseResult(
    val commodityHistories: List<CommodityHistory>,
)
