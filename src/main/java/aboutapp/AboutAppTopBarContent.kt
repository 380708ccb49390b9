/*
 * Wraps the back callback for the top app bar, which shows a navigation icon and the title on
 * gray100. Tapping the icon calls onBack.
 */
package aboutapp

import resources.AppStrings
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.CodeTopAppBar
import app.theme.compose.ColorTokens

class AboutAppTopBarContent(
    val onBack: () -> Unit,
) {
    @Composable
    fun renderContent() {
        CodeTopAppBar(
            showNavigationIcon = true,
            title = stringResource(AppStrings.topBarTitle),
            backgroundColor = ColorTokens.gray100,
            onNavigationClick = { onBack() },
        )
    }
}
