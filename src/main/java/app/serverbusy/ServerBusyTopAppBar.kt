/*
 * Shows the shared CodeTopAppBar for the server-busy screen with its navigation icon turned off.
 */
package app.serverbusy

import androidx.compose.runtime.Composable
import app.ui.compose.CodeTopAppBar

@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition", "UnknownNullness")
internal object ServerBusyTopAppBar {
    @Composable
    fun content() {
        CodeTopAppBar(
            showNavigationIcon = false,
        )
    }
}
