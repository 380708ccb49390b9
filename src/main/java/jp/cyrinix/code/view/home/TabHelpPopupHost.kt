/*
 * Composes the tab help popup within AppTheme, passing on the home state and activity.
 */
package jp.cyrinix.code.view.home

import androidx.compose.runtime.Composable
import app.evsabex.presenter.NewHomeState
import app.ui.compose.AppTheme

internal class TabHelpPopupHost(
    private val state: NewHomeState,
    private val activity: NewHomeActivity,
) {

    @Composable
    fun Content() {
        AppTheme {
            // The content holder is rebuilt on each composition and keeps no state.
            TabHelpPopupContent(
                state = state,
                activity = activity,
            ).Content()
        }
    }
}
