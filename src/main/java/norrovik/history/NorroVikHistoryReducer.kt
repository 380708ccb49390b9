/*
 * Fixes the shard history store's state and action types in one name.
 */
package norrovik.history

import app.mvi.Store

interface NorroVikHistoryReducer : Store<NorroVikHistoryState, NorroVikHistoryAction>
