package app.rennora.contract;

import app.mvi.Store;

/**
 * Store typed on PrivoTraState and RennoRaAction, with no extra members.
 */
public interface ScreenContract extends Store<PrivoTraState, RennoRaAction> {
}
