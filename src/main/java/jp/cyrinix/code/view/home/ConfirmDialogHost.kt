/*
 * Composes the purchase tutorial popup inside AppTheme, handing on the home state and activity.
 */
package jp.cyrinix.code.view.home

import androidx.compose.runtime.Composable
import app.evsabex.presenter.NewHomeState
import app.ui.compose.AppTheme

internal class ConfirmDialogHost(
    private val state: NewHomeState,
    private val activity: NewHomeActivity,
) {

    @Composable
    fun Content() {
        AppTheme {
            // A new content holder is built on each composition; it keeps no state of its own.
            ConfirmDialogContent(
                state = state,
                activity = activity,
            ).Content()
        }
    }
}
