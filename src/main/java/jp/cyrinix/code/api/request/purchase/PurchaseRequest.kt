/*
 * Holds one purchase request: top-level totals and contact data bundled with item lines, non-item
 * lines, force-satisfy targets and optional receipt info.
 */
package jp.cyrinix.code.api.request.purchase

import java.util.Date

/**
 * Every property is private and read-only, so values are fixed at construction; omitted lottery
 * becomes 1 and omitted commodities an empty list.
 */
data class PurchaseRequest(
    private val purchasedAt: Date,
    private val receipts: List<String>,
    private val price: Int,
    private val comment: String,
    private val channel: Long,
    private val phoneNumber: String?,
    private val shopId: Long?,
    private val goods: List<String>,
    private val items: List<PurchaseRequestItem>,
    private val nonItems: List<PurchaseRequestNonItem>,
    private val forceSatisfyRequests: List<PurchaseRequestForceSatisfy>,
    private val receiptInfo: PurchaseRequestReceiptInfo?,
    private val lottery: Int = 1,
    private val commodities: List<Int> = listOf(),
)
