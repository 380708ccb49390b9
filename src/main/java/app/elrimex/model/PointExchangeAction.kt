/*
 * Defines the actions a PointExchangeStore reduces into PointExchangeState, and declares that
 * store's type.
 */
package app.elrimex.model

import app.mvi.Store
import jp.cyrinix.code.model.pointlog.PointLogsData

sealed class PointExchangeAction {
    /**
     * Carries the balance and member number together; the state uses an empty accountNumber to
     * mean none is registered.
     */
    data class PageLoadedAction(val approvedTamaruPoint: Int, val accountNumber: String) : PointExchangeAction()
    data object LoadingAction : PointExchangeAction()
    data class LoadSucceededAction(val pointLogsData: PointLogsData) : PointExchangeAction()
    /**
     * Says whether the history load failed from the network or for another reason.
     */
    data class LoadFailedAction(val networkError: Boolean) : PointExchangeAction()
    data class ExchangeSucceededAction(val tamaruPoint: Int) : PointExchangeAction()
    data object ClearAction : PointExchangeAction()
    data object StartAction : PointExchangeAction()
    data object StopAction : PointExchangeAction()
    data object FinishAction : PointExchangeAction()
    /**
     * Reason has the same two values as the state's ErrorState.ErrorType.
     */
    data class ExchangeErrorAction(val reason: Reason) : PointExchangeAction() {
        enum class Reason { NETWORK, UNAVAILABLE }
    }
}

interface PointExchangeStore : Store<PointExchangeState, PointExchangeAction>
