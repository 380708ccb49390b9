/*
 * Runs a composable lambda inside MultipleEventBlockerScope, by handing it to ContentInvoker when
 * content is composed.
 */
package app.ui.compose

import androidx.compose.runtime.Composable

class ThemeContentWrapper(
    private val content: @Composable () -> Unit
) {
    @Composable
    fun content() {
        MultipleEventBlockerScope {
            ContentInvoker(content).content()
        }
    }
}
