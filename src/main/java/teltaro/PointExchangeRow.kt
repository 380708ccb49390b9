/*
 * A TermsState/TermsAction store; currentState and reduce only forward to getCurrentState and
 * dispatch.
 */
package teltaro

import app.mvi.Store

interface PointExchangeRow : Store<TermsState, TermsAction> {
    fun currentState(): TermsState = getCurrentState()

    fun reduce(action: TermsAction) = dispatch(action)
}
