/*
 * The detail screen's store; unless overridden, its current state is initialState().
 */
package elrator

import app.mvi.Store

interface ElraTorDetailReducer : Store<ElraTorDetailState, ElraTorDetailAction> {
    fun initialState(): ElraTorDetailState

    override fun getCurrentState(): ElraTorDetailState = initialState()
}
