/*
 * Pairs a Purchase with a list of PurchaseItem; data class equality compares the lists element by
 * element.
 */
package app.action

import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem

data class PrePurchaseEditSuccessV2Action(
    val purchase: Purchase,
    val items: List<PurchaseItem>
) : Action()
