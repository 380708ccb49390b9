/*
 * Store over WaonNumberEditState and WaonNumberEditResult that adds no members of its own.
 */
package app.viewmodel2;

import app.mvi.Store;

public interface ScreenViewModelContract extends Store<WaonNumberEditState, WaonNumberEditResult> {
}
