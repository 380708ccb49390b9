/*
 * Shows the tab help popup for the home screen, deriving its type from the current cover and
 * forwarding the close action to the state controller.
 */
package jp.cyrinix.code.view.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.evsabex.presenter.NewHomeState
import app.ui.compose.TabHelpPopupItem as TabHelpPopup

internal class TabHelpPopupContent(
    private val state: NewHomeState,
    private val activity: NewHomeActivity,
) {

    @Composable
    fun Content() {
        // Only a TabHelp cover yields a type; any other cover gives null.
        val tabHelpPopupTypeEnumOrNull = when (val cover = state.cover) {
            is NewHomeState.HomeCover.TabHelp -> cover.type
            else -> null
        }

        TabHelpPopup(
            modifier = Modifier.fillMaxWidth(),
            tabHelpPopupType = tabHelpPopupTypeEnumOrNull,
            onCloseClick = remember(activity) { { dismissTabHelp(activity) } },
        )
    }

    private companion object {

        private fun dismissTabHelp(activity: NewHomeActivity) {
            activity.homeStateController.onTabHelpDismissed()
        }
    }
}
