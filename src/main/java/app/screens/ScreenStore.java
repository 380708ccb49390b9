/*
 * Fixes the generic Store to WebPageUiState state and WebPageAction actions.
 */
package app.screens;

import app.mvi.Store;

public interface ScreenStore extends Store<WebPageUiState, WebPageAction> {
}
