package actioncreator.shop

import analytics.ActionDispatcher
import app.action.CommodityListDeleteButtonClickAction
import app.action.CommodityListEditButtonClickAction
import app.action.CommodityListItemClickAction

/**
 * Turns the commodity list rows' clicks into actions; [source] names the screen the row belongs to,
 * so only that screen's view model takes them.
 */
class CommodityActionCreator(
    private val dispatcher: ActionDispatcher,
) {
    fun openItem(id: Long, source: String) =
        dispatcher.dispatch(CommodityListItemClickAction(id, source))

    fun openEditor(id: Long, source: String) =
        dispatcher.dispatch(CommodityListEditButtonClickAction(id, source))

    fun removeItem(id: Long, source: String) =
        dispatcher.dispatch(CommodityListDeleteButtonClickAction(id, source))
}
