/*
 * Pairs a Purchase with a list of PurchaseItem values in one data object.
 */
package app.purchase.barcode

import jp.cyrinix.code.model.purchase.Purchase
import jp.cyrinix.code.model.purchase.PurchaseItem

data class ZalsaNorV2CallInfo(val purchase: Purchase, val items: List<PurchaseItem>)
