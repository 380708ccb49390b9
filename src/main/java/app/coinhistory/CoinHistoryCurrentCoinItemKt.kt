/*
 * Lays out the current-coin block: a coin icon, a bold label, a round clickable help icon and the
 * coin amount. In normal mode the amount sits at the right end of the same row. In large-font mode
 * the amount moves to its own line under the row, and the label may shrink and end in an ellipsis.
 * Both placements go through CoinText, which hands onAmountClick to the shared coin text as its
 * onOverflow callback.
 */
package app.coinhistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resourceids.DrawableIds
import app.resourceids.StringIds
import app.theme.compose.ColorTokens
import app.ui.compose.CoinText as CoinTextCore

@Composable
fun CurrentCoinItem(
    modifier: Modifier = Modifier,
    textResId: Int,
    isLargeFontMode: Boolean = false,
    onAmountClick: () -> Unit = {},
    onHelpIconClick: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // コイン数列
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Image(
                painter = painterResource(id = DrawableIds.coinIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = stringResource(id = StringIds.currentCoinLabel),
                color = ColorTokens.textPrimary,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 8.dp)
                    .let {
                        // In large-font mode the label gets a non-filling weight, so it is
                        // measured after the unweighted help icon and can only take the width left
                        // over. Otherwise it keeps its natural width.
                        if (isLargeFontMode) {
                            it.weight(1f, fill = false)
                        } else {
                            it
                        }
                    },
                maxLines = 1,
                softWrap = false,
                overflow = if (isLargeFontMode) {
                    // An ellipsis only shows when the weighted label is cut short. In normal mode
                    // the label has no width limit from a weight, so clipping is kept.
                    TextOverflow.Ellipsis
                } else {
                    TextOverflow.Clip
                }
            )
            // ヘルプボタン
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onHelpIconClick),
                contentAlignment = Alignment.Center
            ) {
                // The help icon reuses the label's string as its content description, so screen
                // readers announce it with the same text.
                Image(
                    painter = painterResource(id = DrawableIds.helpIcon),
                    contentDescription = stringResource(id = StringIds.currentCoinLabel)
                )
            }
            // In normal mode the weight-1 spacer takes all leftover width, which pushes the amount
            // to the end of the row.
            if (!isLargeFontMode) {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
                CoinText(
                    textResId = textResId,
                    isLargeFontMode = false,
                    onAmountClick = onAmountClick
                )
            }
        }
        // In large-font mode the amount sits below the row, centred by the column's horizontal
        // alignment rather than squeezed in beside the label.
        if (isLargeFontMode) {
            CoinText(
                textResId = textResId,
                isLargeFontMode = true,
                onAmountClick = onAmountClick
            )
        }
    }
}

@Composable
fun CoinText(
    textResId: Int,
    isLargeFontMode: Boolean,
    onAmountClick: () -> Unit,
) {
    // Both font and label sizes are fixed here. Only the end padding changes: 16.dp in large-font
    // mode and none otherwise.
    CoinTextCore(
        modifier = Modifier.padding(end = if (isLargeFontMode) 16.dp else 0.dp),
        coin = textResId,
        coinFontSize = 30.sp,
        labelFontSize = 24.sp,
        onOverflow = onAmountClick
    )
}
