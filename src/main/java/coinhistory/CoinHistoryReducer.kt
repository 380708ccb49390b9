/*
 * Names the coin history Store over CoinHistoryState and CoinHistoryAction.
 */
package coinhistory

import app.actioncreator.CoinHistoryState
import app.mvi.Store

interface CoinHistoryReducer : Store<CoinHistoryState, CoinHistoryAction>
