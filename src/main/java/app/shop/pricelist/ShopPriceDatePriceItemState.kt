/*
 * Immutable input for one price-list row: its date, its yen price and its divider flags.
 */
package app.shop.pricelist

import androidx.compose.runtime.Stable
import java.util.Date

@Stable
data class ShopPriceDatePriceItemState(
    val date: Date,
    val price: Int,
    val showDivider: Boolean,
    val shouldExpandDivider: Boolean
)
