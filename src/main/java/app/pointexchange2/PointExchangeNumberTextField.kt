/*
 * Wraps the shared NumberTextField with point-exchange defaults, passing the value and every
 * change straight through to the caller, which keeps the state.
 */
package app.pointexchange2

import res.StringIds
import app.ui.compose.NumberTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun PointExchangeNumberTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = stringResource(id =
        StringIds.pointExchangeNumberLabel
    ),
    maxLength: Int = 16,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // The label is passed on as the placeholder text. The maximum length defaults to 16 unless the
    // caller gives another value, and NumberTextField decides how that limit is applied.
    NumberTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholderText = label,
        maxLength = maxLength,
        keyboardActions = keyboardActions
    )
}
