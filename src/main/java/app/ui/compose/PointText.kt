/*
 * Shows a point value and a unit string in one row aligned on the text baseline, with an optional
 * prefix string before them. Layout overflow of the value or unit text is reported to the caller
 * through onOverflow.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import resources.AppStrings
import app.theme.compose.ColorTokens
import util.pointKind

/**
 * Compared with the result of pointKind, and the prefix appears only when they are equal.
 */
private const val POINT_PLUS: Int = 1

@Composable
fun PointText(
    modifier: Modifier = Modifier,
    value: Int,
    color: Color = ColorTokens.ink,
    valueSize: TextUnit = 30.sp,
    unitSize: TextUnit = 24.sp,
    /**
     * ＋から始まるかどうか
     * true：プラスの場合＋から始まる
     */
    showPrefix: Boolean = false,
    onOverflow: () -> Unit = {}
) {
    Row(modifier = modifier) {
        // The prefix needs both showPrefix and a matching pointKind result, and it is drawn at
        // unitSize.
        if (showPrefix && pointKind(value) == POINT_PLUS) {
            Text(
                text = stringResource(AppStrings.pointPrefix),
                modifier = Modifier.alignByBaseline(),
                color = color,
                fontSize = unitSize,
                fontWeight = FontWeight.Bold,
            )
        }
        // toString keeps the minus sign, so -5 shows as "-5". onOverflow runs on every layout pass
        // that clips, and it can run twice when both texts clip.
        Text(
            text = value.toString(),
            modifier = Modifier
                .alignByBaseline(),
            color = color,
            fontSize = valueSize,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            onTextLayout = { if (it.hasVisualOverflow) { onOverflow() } }
        )
        Text(
            text = stringResource(AppStrings.pointUnit),
            modifier = Modifier
                .alignByBaseline(),
            color = color,
            fontSize = unitSize,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            onTextLayout = { if (it.hasVisualOverflow) { onOverflow() } }
        )
    }
}
