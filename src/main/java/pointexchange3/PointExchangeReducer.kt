/*
 * Binds the generic store to the exchange screen's state and action types.
 */
package pointexchange3

import app.mvi.Store

interface PointExchangeReducer : Store<PointExchangeState, PointExchangeAction>
