package app.ui.compose

import androidx.compose.runtime.Composable

/** The screens' entry to the app theme: AppTheme { ... } and AppTheme.themeContent { ... } both run themeContent. */
object AppTheme {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = app.ui.compose.themeContent(content)

    @Composable
    fun themeContent(content: @Composable () -> Unit) = app.ui.compose.themeContent(content)
}
