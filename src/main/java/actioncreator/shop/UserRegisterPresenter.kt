/*
 * When a commodity is picked from history while registering a purchase, this presenter logs an
 * analytics event and dispatches a selection action carrying that commodity.
 */
package actioncreator.shop

import analytics.ActionDispatcher
import analytics.Analytics
import app.action.NewCommodityRegisterListSelectedAction
import app.dispatch.DispatcherHolder
import app.errors.ExceptionMapper
import jp.cyrinix.code.model.barcode.UserRegisterCommodity

/**
 * @input: ActionDispatcher, Analytics
 */
class UserRegisterPresenter(
        dispatcher: ActionDispatcher,
        private val fa: Analytics
) : DispatcherHolder(dispatcher), ExceptionMapper {

    /**
     * 履歴から選択して買い物登録時の商品選択
     */
    fun onChooseFromHistory(userRegisterCommodity: UserRegisterCommodity) {
        // Logging comes first, so the event is recorded even if the dispatch throws.
        fa.logEvent("createCommodityAlert", "chooseFromHistory")
        dispatcher.dispatch(NewCommodityRegisterListSelectedAction(userRegisterCommodity))
    }
}
