/*
 * Draws a coin amount as one baseline-aligned row: an optional prefix, the number, then a unit
 * label, all bold in the same color. The prefix appears only for positive amounts when showPrefix
 * is set. The number and the unit each keep to one line and call onOverflow whenever their layout
 * clips.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.math.sign
import resources.R
import app.theme.compose.ColorTokens.ink

@Composable
fun CoinText(
    modifier: Modifier = Modifier,
    coin:Int,
    color:Color=ink,
    coinFontSize:TextUnit=30.sp,
    labelFontSize:TextUnit=17.sp,
    showPrefix:Boolean=false,
    onOverflow: () -> Unit = {}
){
    Row(modifier = modifier) {
        // sign is 1 only for values above zero, so 5 gets the prefix while 0 and -3 do not.
        if (showPrefix&&coin.sign == 1){
            Text(
                stringResource(R.string.coin_prefix),
                modifier = Modifier.alignByBaseline(),
                color = color,
                fontSize = labelFontSize,
                fontWeight = FontWeight.Bold
            )
        }
        // Negative amounts carry their own minus sign from toString, and alignByBaseline lines
        // this up with the smaller label texts.
        Text(
            coin.toString(),
            modifier = Modifier.alignByBaseline(),
            color=color,
            fontSize = coinFontSize,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            onTextLayout = {
                if (it.hasVisualOverflow){
                    // This runs on every layout pass that still clips, so the callback can fire
                    // repeatedly.
                    onOverflow()
                }
            }
        )
        Text(
            stringResource(R.string.coin_unit),
            modifier = Modifier.alignByBaseline(),
            color=color,
            fontSize = labelFontSize,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            onTextLayout ={
                if (it.hasVisualOverflow){
                    // The unit reports through the same callback as the number, so the caller
                    // cannot tell which text clipped.
                    onOverflow()
                }}
        )
    }
}
