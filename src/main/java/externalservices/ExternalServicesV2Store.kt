/*
 * Ties the generic Store to this screen's state and Action types.
 */
package externalservices

import app.mvi.Store

interface ExternalServicesV2Store: Store<ExternalServicesV2State, Action>
