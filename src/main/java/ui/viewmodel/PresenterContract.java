/*
 * Binds Store to DefaultState and ViewState, adding no members.
 */
package ui.viewmodel;

import app.mvi.Store;

public interface PresenterContract extends Store<DefaultState, ViewState> {

}
