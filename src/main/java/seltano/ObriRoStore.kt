/*
 * Binds the generic Store to ObriRoState and Action.
 */
package seltano

import app.mvi.Store

interface ObriRoStore : Store<ObriRoState, Action>
