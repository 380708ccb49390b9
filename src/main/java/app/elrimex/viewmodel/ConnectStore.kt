/*
 * Declares the connect confirmation's store, which reduces CoverAction into ConnectState.
 */
package app.elrimex.viewmodel

import app.mvi.Store

interface ConnectStore : Store<ConnectState, CoverAction>
