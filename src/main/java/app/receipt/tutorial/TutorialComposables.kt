/*
 * Holds reusable composable lambdas for the tutorial screen. One is a top app bar titled from a
 * string resource, with a TutorialBadge in its action slot. The other is a preview that renders
 * GartaNiaTutorialV2Screen with a fixed default state.
 */
package app.receipt.tutorial

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources2.StringIds
import app.theme.SpacingTokens
import tutorialmodel.GartaNiaTutorialState
import app.ui.compose.CodeTopAppBar

object TutorialComposables {

    val topBarActions: @Composable RowScope.() -> Unit = {
        TutorialBadge(modifier = Modifier.padding(end = 8.dp))
    }

    val tutorialButton: @Composable () -> Unit = {
        CodeTopAppBar(
            false,
            title = stringResource(StringIds.textTitle),
            elevation = SpacingTokens.SmallSpacing,
            actions = topBarActions
        )
    }

    /**
     * Uses a static preview view model, so the screen shows GartaNiaTutorialState.Default and
     * ignores events. The flash-animation callback does nothing.
     */
    val tutorialPreview: @Composable () -> Unit = {
        val viewModel = TutorialPreviewViewModel(GartaNiaTutorialState.Default)
        GartaNiaTutorialV2Screen(
            viewModel = viewModel,
            onFlashAnimationEnd = {}
        )
    }
}
