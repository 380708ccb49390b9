package app.purchase2

import jp.cyrinix.code.model.barcode.Commodity
import jp.cyrinix.code.model.purchase.SpendingCategory

/** Saves a purchase item (new for an id below 1, else the existing one) and updates the adjustment. */
interface PurchaseItemCreateOrUpdater {
    suspend fun createOrUpdate(
        id: Long,
        priceInYen: Int,
        adjustment: Boolean,
        adjustmentNeutron: Boolean,
        spendingCategory: SpendingCategory?,
        commodity: Commodity?,
        temporalEnrolledPrice: Boolean,
    )
}
