/*
 * Lays out a title row made of a point icon, a bold title, a clickable help icon and the point
 * value. wrapText chooses between two layouts. In the inline layout, a weighted spacer pushes the
 * value to the right end of the row. In the wrapped layout, the title may shrink and ellipsize,
 * and the value moves to its own line below. The three-argument PointText passes the Int point to
 * the PointText overload with fixed text sizes and hands the point click over as onOverflow.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
import app.theme.compose.ColorTokens
import resources.AppStrings
import resources.DrawableRes2

/**
 * onPointClick defaults to a no-op, so the value is still drawn when the caller ignores taps on
 * it, while onHelpIconClick must always be supplied.
 */
@Composable
fun CurrentPointItem(
    modifier: Modifier = Modifier,
    point: Int,
    wrapText: Boolean = false,
    onPointClick: () -> Unit = {},
    onHelpIconClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(DrawableRes2.pointIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            // When wrapping, weight(1f, false) caps the title at the width left over without
            // forcing it to fill. A long title then ellipsizes instead of pushing the help icon
            // out of the row. When inline, the title keeps its natural width and is clipped.
            Text(
                modifier = if (wrapText) Modifier
                    .wrapContentSize()
                    .padding(start = 8.dp)
                    .weight(1f, false)
                else Modifier
                    .wrapContentSize()
                    .padding(start = 8.dp),
                text = stringResource(AppStrings.currentPointTitle),
                color = ColorTokens.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = if (wrapText) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = 1
            )

            // The clip comes before clickable, so the ripple and tap feedback are bounded by the
            // circle.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onHelpIconClick),
                contentAlignment = Alignment.Center
            ) {
                // The help icon reuses the title string as its accessibility description.
                Image(
                    painter = painterResource(DrawableRes2.helpIcon),
                    contentDescription = stringResource(AppStrings.currentPointTitle)
                )
            }

            // Only the inline layout puts the value in this row; the weighted Spacer takes all
            // leftover width, so the value sits flush right.
            if (!wrapText) {
                Spacer(modifier = Modifier.weight(1f))
                PointText(
                    point = point,
                    wrapText = false,
                    onClick = onPointClick
                )
            }
        }

        // With wrapped text the points move to their own line below the title row
        if (wrapText) {
            PointText(
                point = point,
                wrapText = true,
                onClick = onPointClick
            )
        }
    }
}

/**
 * Fixes the number at 30sp and its unit at 24sp. Padding depends on the layout: for example,
 * wrapText true gives 16dp end padding on the separate line, and false gives 0dp, so the inline
 * value touches the row's right edge.
 */
@Composable
fun PointText(
    point: Int,
    wrapText: Boolean,
    onClick: () -> Unit
) {
    PointText(
        modifier = Modifier.padding(
            end = if (wrapText) 16.dp else 0.dp
        ),
        value = point,
        valueSize = 30.sp,
        unitSize = 24.sp,
        onOverflow = onClick
    )
}
