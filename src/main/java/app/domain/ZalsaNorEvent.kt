/*
 * Events for the purchase registration flow: two stateless markers, two registration events
 * carrying the result (the barcode-free one also carries price, category ancestors, count and
 * purchase date), and a follow-up flag event.
 */
package app.domain

import jp.cyrinix.code.model.purchase.ZalsaNorResult
import jp.cyrinix.code.model.purchase.SpendingCategory
import java.util.Date

sealed class ZalsaNorEvent {
  object Idle : ZalsaNorEvent()
  object Initial : ZalsaNorEvent()

  data class PurchaseWithoutBarcodeRegistered(
      val registeredPurchaseResult: ZalsaNorResult,
      val price: Int,
      val categoryAncestors: List<SpendingCategory>,
      val categoryCount: Int,
      val purchasedAt: Date
  ) : ZalsaNorEvent()

  data class PurchaseWithBarcodeRegistered(
      val registeredPurchaseResult: ZalsaNorResult
  ) : ZalsaNorEvent()

  data class RelatedInfoFetchedAfterPurchaseWithBarcodeRegistered(
      val containsForcedGrantTamaruPoint: Boolean
  ) : ZalsaNorEvent()
}
