/*
 * Wraps Material's TopAppBar with app defaults: a single-line ellipsized title, an optional back
 * arrow, and either the caller's actions or one text button. The back arrow is built only when
 * showNavigationIcon is true. An empty navigationDescription falls back to a string resource for
 * the arrow's label.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.compose.ColorTokens

/**
 * The top app bar shared across the app's screens (the Kotlin form of CodeTopAppBarKt.java).
 * The back icon's clicks go through LocalMultipleEventBlocker.
 */
@Suppress("DEPRECATION")
@Composable
fun CodeTopAppBar(
    showNavigationIcon: Boolean = true,
    title: String = "",
    titleColor: Color = Color.Black,
    backgroundColor: Color = ColorTokens.white,
    elevation: Dp = 0.dp,
    navigationDescription: String = "",
    navigationTint: Color = ColorTokens.gray600,
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsCodeTopAppBar.actionsLambda,
    // A text action at the right, as the subscription edit's top bar has.
    rightText: String? = null,
    rightTextAction: () -> Unit = {},
) {
    val blocker = LocalMultipleEventBlocker.current
    val navigationIcon: (@Composable () -> Unit)? = if (showNavigationIcon) {
        {
            // Keyed on blocker and onNavigationClick, so the IconButton gets the same lambda
            // across recompositions until either of them changes.
            val clickHandler = remember(blocker, onNavigationClick) {
                { blocker.processEvent { onNavigationClick() } }
            }
            IconButton(onClick = clickHandler) {
                Icon(Icons.Filled.ArrowBack, navigationDescription.ifEmpty { stringResource(jp.cyrinix.code.R.string.top_app_bar_back) }, tint = navigationTint)
            }
        }
    } else {
        // Returns null rather than an empty lambda, so TopAppBar lays out without an icon slot.
        null
    }
    // A non-null rightText replaces the actions argument entirely. Its TextButton calls
    // rightTextAction directly, not through the blocker used for the back arrow.
    TopAppBar(
        title = {
            Text(title, color = titleColor, overflow = TextOverflow.Ellipsis, maxLines = 1)
        },
        navigationIcon = navigationIcon,
        actions = if (rightText == null) actions else { { androidx.compose.material.TextButton(onClick = rightTextAction) { Text(rightText) } } },
        backgroundColor = backgroundColor,
        elevation = elevation,
    )
}
