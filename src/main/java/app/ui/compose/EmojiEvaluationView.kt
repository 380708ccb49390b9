/*
 * Renders a rounded, colored evaluation tile: a score, a slash, an emoji image and a label for an
 * EmojiEvaluationType, or gray placeholder text when no type is given. EmojiEvaluationItem owns
 * one remembered isExpanded flag that starts false and hands it down along with a callback that
 * sets it to true. EmojiScoreRow and EmojiDescription lay out their text on one line and call that
 * callback when layout reports visual overflow. Nothing shown resets the flag, so once expanded
 * the item stays in its two-line form.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens.gray600
import app.theme.compose.ColorTokens.white
import resources.AppStrings
import jp.cyrinix.code.model.evaluation.EmojiEvaluationType

/**
 * Lays out score, "/" and emoji in a centered row. When compact, the label sits at the end of that
 * row; when expanded, it moves onto its own line below, so a wide label no longer competes with
 * the score for width.
 */
@Composable
private fun EmojiScoreRow(
    modifier: Modifier,
    type: EmojiEvaluationType,
    isExpanded: Boolean,
    onOverflow: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = type.scoreString,
                modifier = Modifier.wrapContentSize(),
                color = white,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = "/",
                modifier = Modifier.wrapContentSize(),
                color = white,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(type.emoji),
                contentDescription = stringResource(type.label),
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier.height(IntrinsicSize.Max),
                contentAlignment = Alignment.Center
            ) {
                // The measuring text and the visible label are stacked in the same Box, so the Box
                // is always at least as wide as the longest label. A short label therefore does
                // not shift the score and emoji, and every type gets the same row geometry.
                if (!isExpanded) {
                    // Invisible text with the longest label, used to detect whether labels overflow
                    val longestType =
                        EmojiEvaluationType.entries.maxBy { stringResource(it.label).length }
                    // Fully transparent and never seen. If even one line of this longest label
                    // overflows the space left after the score, emoji and spacers, onTextLayout
                    // fires onOverflow and the row switches to the expanded layout on the next
                    // recomposition.
                    Text(
                        text = stringResource(longestType.label),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .alpha(0f),
                        onTextLayout = { result -> if (result.hasVisualOverflow) onOverflow() },
                    )
                    // Drawn centered over the invisible text. It has no ellipsis, but its width
                    // never exceeds the measured longest label.
                    Text(
                        text = stringResource(type.label),
                        color = white,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        modifier = Modifier.wrapContentWidth().wrapContentHeight()
                    )
                }
            }
        }
        // In expanded mode the label is a second child of the Column, outside the Row, and is
        // centered under it.
        if (isExpanded) {
            Text(
                text = stringResource(type.label),
                color = white,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                modifier = Modifier.wrapContentWidth().wrapContentHeight()
            )
        }
    }
}

/**
 * Shows one summary line when compact, or separate start and end lines when expanded. Only the
 * compact text can report overflow.
 */
@Composable
private fun EmojiDescription(isExpanded: Boolean, onOverflow: () -> Unit) {
    if (isExpanded) {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            Text(
                text = stringResource(AppStrings.START_EVALUATION_TEXT),
                color = white,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
            )
            Text(
                text = stringResource(AppStrings.END_EVALUATION_TEXT),
                color = white,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
            )
        }
    } else {
        // If this single line overflows, the shared flag flips. The expanded texts above then
        // ellipsize instead of reporting again, so the layout cannot flip back and forth.
        Text(
            text = stringResource(AppStrings.BASIC_EVALUATION_TEXT),
            color = white,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            maxLines = 1,
            onTextLayout = { result -> if (result.hasVisualOverflow) onOverflow() },
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        )
    }
}

/**
 * Public entry point. The caller's modifier is applied to the outer Box; the 64 dp minimum height
 * and the padding come after the caller's size constraints.
 */
@Composable
fun EmojiEvaluationItem(
    modifier: Modifier,
    type: EmojiEvaluationType?
) {
    // A null type means no evaluation yet, so the tile falls back to a neutral gray.
    val backgroundColor = type?.color ?: gray600
    Box(
        modifier = modifier
            .heightIn(min = 64.dp)
            .background(
                backgroundColor,
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // 展開ステータスを管理する状態変数（初期は縮小）
        var isExpanded: Boolean by remember { mutableStateOf(false) }
        // The score row is still composed here with a fixed entry but at alpha 0. Box overlays its
        // children, so the invisible row gives the placeholder the same size as a real tile, and
        // the description is drawn centered on top of it.
        if (type == null) {
            EmojiScoreRow(
                modifier = Modifier.alpha(0f),
                type = EmojiEvaluationType.NEUTRAL_PLUS,
                isExpanded = isExpanded,
                onOverflow = { isExpanded = true }
            )
            // This shares the same flag and callback as the invisible row, so overflow in either
            // one expands both at once.
            EmojiDescription(
                isExpanded = isExpanded,
                onOverflow = { isExpanded = true }
            )
        } else {
            // With a real type, only the score row is shown, and its overflow callback is the only
            // thing that can expand the tile.
            EmojiScoreRow(
                modifier = Modifier,
                type = type,
                isExpanded = isExpanded,
                onOverflow = { isExpanded = true }
            )
        }
    }
}
