package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A count between a minus and a plus button, shown as "[preFix] [minimum] [postfix]"; each
 * button reports its tap while enabled ([step] is what one tap is worth to the caller).
 */
@Composable
fun plusMinusItem(
    modifier: Modifier = Modifier,
    minimum: Int,
    step: Int,
    postfix: String,
    preFix: String,
    minusButtonEnable: Boolean,
    plusButtonEnable: Boolean,
    onMinus: () -> Unit,
    onPlus: () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onMinus, enabled = minusButtonEnable) { Text("-") }
        Text(text = "$preFix $minimum", modifier = Modifier.padding(horizontal = 8.dp))
        TextButton(onClick = onPlus, enabled = plusButtonEnable) { Text("+") }
        Text(text = "$step $postfix")
    }
}
