/*
 * Immutable data holder for one purchase receipt, bundling its line details, payments and points.
 */
package jp.cyrinix.code.api.request.purchase

import java.util.Date

data class PurchaseRequestReceiptInfo(
    val purchasedAt: Date?,
    val phoneNumber: String,
    val price: Int,
    val adjustPrice: Int,
    val details: List<PurchaseRequestReceiptInfoDetail>,
    val detail_size: Int,
    val payments: List<PurchaseRequestReceiptInfoPayment>,
    val points: List<PurchaseRequestReceiptInfoPoint>
)
