/*
 * Fixes the offerwall store's state and action types in one name.
 */
package offerwall2

import app.mvi.Store

interface OfferwallReducer : Store<OfferwallState, OfferwallAction>
