package app.capture;

import app.mvi.Store;

/**
 * Store contract pairing GartaNiaState with CaptureAction.
 */
public interface ViewModelContract extends Store<GartaNiaState, CaptureAction> {
}
