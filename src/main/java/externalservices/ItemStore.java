/*
 * Specializes Store for ExternalServicesV2State and Action, adding no members.
 */
package externalservices;

import app.mvi.Store;

public interface ItemStore extends Store<ExternalServicesV2State, Action> {}
