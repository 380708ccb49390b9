package jp.cyrinix.code.view.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.evsabex.presenter.NewHomeState
import app.ui.compose.TutorialPopup

internal class ConfirmDialogContent(
    private val state: NewHomeState,
    private val activity: NewHomeActivity,
) {

    @Composable
    fun Content() {
        TutorialPopup(
            showPopup = when (state.cover) {
                is NewHomeState.HomeCover.PurchaseTutorialCover -> true
                else -> false
            },
            onConfirm = remember(activity) { { onConfirm(activity) } },
            onCancel = remember(activity) { { onCancel(activity) } },
        )
    }

    private companion object {

        private fun onConfirm(activity: NewHomeActivity) {
            // Closes with false before telling the progress dialog that the tutorial was
            // confirmed.
            activity.purchaseFlowLazy.closeTutorial(false)
            activity.progressDialogLazy.onTutorialConfirmed()
        }

        fun onCancel(activity: NewHomeActivity) {
            // Cancel passes true and skips the progress dialog notification.
            activity.purchaseFlowLazy.closeTutorial(true)
        }
    }
}
