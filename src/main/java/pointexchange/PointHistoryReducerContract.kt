/*
 * Fixes the exchange store's state and action types in one name.
 */
package pointexchange

import app.mvi.Store

interface PointHistoryReducerContract : Store<PointHistoryState, PointHistoryAction>
