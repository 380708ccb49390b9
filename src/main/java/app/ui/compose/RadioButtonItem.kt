/*
 * Wraps the Material RadioButton with app colors as defaults: orange when selected, gray300 when
 * unselected and gray200 when disabled. Every argument passes straight through, so callers can
 * still override any of them.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.compose.ColorTokens

/**
 * The default interaction source is remembered, so it survives recomposition. Passing one in lets
 * a caller observe or share press and focus state.
 */
@Composable
fun RadioButtonItem(
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: RadioButtonColors = RadioButtonDefaults.colors(
        selectedColor = ColorTokens.orange,
        unselectedColor = ColorTokens.gray300,
        disabledColor = ColorTokens.gray200,
    ),
    onClick: () -> Unit,
) {
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = source,
        colors = colors,
    )
}
