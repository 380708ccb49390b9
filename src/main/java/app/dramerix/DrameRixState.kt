/*
 * Screen state for the visited shops; it starts in loading with no shops.
 */
package app.dramerix

import jp.cyrinix.code.model.questrecommend.VisitedShop

data class DrameRixState(
    val isLoading: Boolean = true,
    val visitedShops: List<VisitedShop> = emptyList()
)
