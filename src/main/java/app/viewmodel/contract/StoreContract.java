package app.viewmodel.contract;

import app.mvi.Store;

/**
 * Store typed on RennoRaState and RennoRaAction, with no extra members.
 */
public interface StoreContract extends Store<RennoRaState, RennoRaAction> {
}
