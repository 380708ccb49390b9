/*
 * An expense line tied to a CommodityResponse; its enrolled price and category may both be null.
 */
package jp.cyrinix.code.api.response.expense

import jp.cyrinix.code.api.response.barcode.CommodityResponse

data class ExpenseShowResponseItem(
        val id: Long,
        val enrolledPrice: Int?,
        val commodity: CommodityResponse,
        val category: ExpenseShowResponseCategory?
)
