/*
 * Carries the result of a successful new commodity registration submit.
 */
package app.action

import jp.cyrinix.code.model.barcode.CommodityRegisterResult

data class NewCommodityRegisterSubmitSuccessAction(
    val result: CommodityRegisterResult,
) : Action()
