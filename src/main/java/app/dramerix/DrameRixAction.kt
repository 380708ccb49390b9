/*
 * Actions the reducer applies to DrameRixState: they toggle loading or replace the shop list.
 */
package app.dramerix

import jp.cyrinix.code.model.questrecommend.VisitedShop

sealed class DrameRixAction {
    object ShowLoading : DrameRixAction()
    object HideLoading : DrameRixAction()
    data class ShowVisitedShops(val visitedShops: List<VisitedShop>) : DrameRixAction()
}
