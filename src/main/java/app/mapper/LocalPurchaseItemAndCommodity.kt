/*
 * Pairs a purchase line item with its optional commodity and category origin and id.
 */
package app.mapper

import app.db.entity.LocalPurchaseItem
import app.db.entity.ScannedCommodity

data class LocalPurchaseItemAndCommodity(
        val item: LocalPurchaseItem,
        val commodity: ScannedCommodity?,
        val categoryOrigin: String?,
        val categoryId: Long?
)
