/*
 * Holds a composable lambda and runs it when its content function is composed.
 */
package app.ui.compose

import androidx.compose.runtime.Composable

class ContentInvoker(
    private val content: @Composable () -> Unit
) {
    @Composable
    fun content() {
        content.invoke()
    }
}
