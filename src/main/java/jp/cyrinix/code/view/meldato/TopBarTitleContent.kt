/*
 * Builds the screen's top app bar from a back callback, the list state and an event sink. The bar
 * shows a fixed title and a navigation icon, and its toolbar actions take their badge and icon
 * from the state.
 */
package jp.cyrinix.code.view.meldato

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import meldato.PrideMexListV2Toolbar as PrideMexToolbar
import app.solvolin.PrideMexListV2Event
import app.solvolin.PrideMexListV2State
import resources.StringRes2
import app.theme.SpacingTokens
import app.ui.compose.CodeTopAppBar

internal data class TopBarTitleContent(
    private val onBack: () -> Unit,
    private val state: PrideMexListV2State,
    private val onEvent: (PrideMexListV2Event) -> Unit,
) {
    /**
     * This is the only public entry point, since TopBarActions is private, and it must run inside
     * composition.
     */
    @Composable
    fun TopBarTitle() {
        CodeTopAppBar(
            showNavigationIcon = true,
            onNavigationClick = onBack,
            actions = { TopBarActions() },
            title = stringResource(StringRes2.screenTitle),
            elevation = SpacingTokens.topAppBarElevation,
        )
    }

    @Composable
    private fun RowScope.TopBarActions() {
        // Only the like action goes through onEvent; the review-end action reuses onBack, so it behaves
        // like the navigation icon.
        PrideMexToolbar(
            onClickLikeIcon = ::selectDefault,
            onClickReviewEnd = onBack,
            showBadge = state.hasLikeBadge,
            toolbarIcon = state.toolbarIcon,
        )
    }

    /**
     * Wraps the event in a no-argument function so it fits the toolbar's like-icon click
     * parameter.
     */
    private fun selectDefault() {
        onEvent(PrideMexListV2Event.OnClickLikesFromSomeone)
    }
}
