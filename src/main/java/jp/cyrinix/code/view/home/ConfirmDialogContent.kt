/*
 * Renders the purchase tutorial popup for home and sends its two button actions back to the
 * activity's state controller and view model.
 */
package jp.cyrinix.code.view.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.evsabex.presenter.NewHomeState
import app.ui.compose.showTutorialPopup as TutorialPopup

internal class ConfirmDialogContent(
    private val state: NewHomeState,
    private val activity: NewHomeActivity,
) {

    @Composable
    fun Content() {
        TutorialPopup(
            visible = when (state.cover) {
                is NewHomeState.HomeCover.PurchaseTutorial -> true
                else -> false
            },
            onNext = remember(activity) { { onConfirm(activity) } },
            onCancel = remember(activity) { { onCancel(activity) } },
        )
    }

    private companion object {

        private fun onConfirm(activity: NewHomeActivity) {
            // Closes with false before telling home that the tutorial was confirmed, which opens
            // the receipt capture tutorial.
            activity.homeStateController.closeTutorial(false)
            activity.mainViewModel.onTutorialConfirmed()
        }

        /**
         * Cancelling only closes the tutorial, passing true, and does not notify the view model.
         */
        fun onCancel(activity: NewHomeActivity) {
            activity.homeStateController.closeTutorial(true)
        }
    }
}
