/*
 * Specializes Store with InitialState and EmptyAction as its type arguments, adding no members.
 */
package app.viewmodel.state;

import app.mvi.Store;

public interface StateContract extends Store<InitialState, EmptyAction> {
}
