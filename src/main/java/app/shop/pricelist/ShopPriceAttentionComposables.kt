/*
 * Provides composable content for a price attention item that the user can reveal and then
 * dismiss. itemContent keeps one remembered Boolean and routes every read and write through the
 * private helpers, so the button, the fading item and its dismiss callback all follow the same
 * value. dismissActionContent shows the item with a dismiss callback that changes no state, and
 * the text and close icon slots supply fixed visuals.
 */
package app.shop.pricelist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.errors.StringRes2
import app.theme.compose.ColorTokens

internal object ShopPriceAttentionComposables {
    // A button that reveals the attention item; dismissing the item shows the button again.
    val itemContent: @Composable () -> Unit = {
        val showState = remember { mutableStateOf(false) }
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // The state starts false, so the button starts enabled. It disables itself while the
            // item is visible, so a second click cannot fire before the item is dismissed.
            Button(
                onClick = { showAttention(showState) },
                modifier = Modifier
                    .wrapContentSize(),
                enabled = !isAttentionVisible(showState),
                content = buttonTextContent,
            )
            AnimatedVisibility(
                visible = isAttentionVisible(showState),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Dismissing writes false through setAttentionVisible. This enables the button
                // again and fades the item out.
                ShopPriceAttentionItem(
                    onDismissClick = { hideState(showState) },
                )
            }
        }
    }

    private fun emptyAction() {
    }

    val dismissActionContent: @Composable () -> Unit = {
        ShopPriceAttentionItem(
            onDismissClick = { emptyAction() },
        )
    }

    val buttonTextContent: @Composable RowScope.() -> Unit = {
        Text(
            "click to show",
        )
    }

    private fun setVisibleValue(
        showState: MutableState<Boolean>,
        value: Boolean,
    ) {
        showState.value = value
    }

    /**
     * Has the same effect as setVisibleValue. hideState goes through this wrapper, while
     * showAttention calls setVisibleValue directly.
     */
    private fun setAttentionVisible(
        showState: MutableState<Boolean>,
        value: Boolean,
    ) {
        setVisibleValue(showState, value)
    }

    private fun isAttentionVisible(showState: MutableState<Boolean>): Boolean {
        return showState.value
    }

    private fun showAttention(showState: MutableState<Boolean>) {
        setVisibleValue(showState, true)
    }

    private fun hideState(showState: MutableState<Boolean>) {
        setAttentionVisible(showState, false)
    }

    /**
     * Close glyph sized to 16 dp and tinted with the theme's white token, with a localized content
     * description.
     */
    val closeIconSlot: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(StringRes2.close),
            modifier = Modifier
                .size(16.dp),
            tint = ColorTokens.getWhite(),
        )
    }
}
