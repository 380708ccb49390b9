/*
 * Reduces actions into QuariTraState: OnCreate sets hasLoaded and replaces the history list
 * wholesale, while getCurrentState builds a new default state on each call.
 */
package app.quaritra

import app.mvi.BaseStore

class QuariTraReducerImpl : CartSource, BaseStore<QuariTraState, CommodityHistoryAction>() {
    override fun reduce(
        state: QuariTraState,
        action: CommodityHistoryAction
    ): QuariTraState {
        return when (action) {
            is CommodityHistoryAction.OnCreate -> {
                state.copy(hasLoaded = true, commodityHistories = action.commodityHistories)
            }
        }
    }

    override fun getCurrentState(): QuariTraState {
        return QuariTraState()
    }
}
