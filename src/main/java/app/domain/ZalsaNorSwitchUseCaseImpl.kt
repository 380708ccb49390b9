/*
 * Toggles draft mode for the purchase, logging the new state as on or off before storing it in the
 * repository.
 */
package app.domain

import analytics.Analytics
import app.repository.PurchaseRepository

class ZalsaNorSwitchUseCaseImpl(
    private val purchaseV2Repository: PurchaseRepository,
    private val fa: Analytics
) : FlagSetter {
  override fun setFlag(on: Boolean) {
    fa.logEvent(
        "item_detail_switch", mapOf("state" to if (on) "on" else "off"))
    purchaseV2Repository.setDraft(on)
  }
}
