/*
 * Draws a rounded, bordered white row of four equal-width cells split by 1dp lines: a minimum
 * exchange unit with its suffix, a destination count with its suffix, and minus and plus icon
 * buttons. The enabled flags, the count and the click callbacks come straight from the caller, so
 * any counting is done outside these functions. PlusMinusItem holds one remembered flag.
 * MinimumExchangeUnitItem sets it through onOverflow when its text overflows, and then redraws
 * with the suffix on its own line. Nothing in this file sets the flag back to false.
 */
package app.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens.gray400
import app.theme.compose.ColorTokens.ink
import app.theme.compose.ColorTokens.orange

/**
 * Draws an icon button that fills its whole cell, so the full cell area is the touch target, not
 * just the 24dp icon.
 */
@Composable
public fun BackgroundClickableIconButton(
    modifier: Modifier = Modifier,
    vector: ImageVector,
    enabled: Boolean,
    onClick: () -> Unit
): Unit {
    // The default animation spec fades the tint between orange and gray400 when enabled changes,
    // instead of switching in one frame.
    val color by animateColorAsState(
        targetValue = if (enabled) orange else gray400,
        label = "backgroundClickableIconButtonTint"
    )
    // fillMaxSize takes the width the parent's weight gives this cell. With enabled false,
    // clickable ignores taps, so onClick only runs while the button is enabled.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
            enabled = enabled,
            onClick = onClick
        ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = vector,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = color
        )
    }
}

/**
 * Lays out the four cells in a Row and owns the expanded state of the unit cell.
 */
@Composable
public fun PlusMinusItem(
    modifier: Modifier = Modifier,
    destinationCount: Int,
    minimumExchangeUnit: Int,
    exchangeUnitSuffix: String,
    destinationSuffix: String,
    isMinusEnabled: Boolean,
    isPlusEnabled: Boolean,
    onMinusButtonClick: () -> Unit,
    onPlusButtonClick: () -> Unit
): Unit {
    // remember keeps the flag across recompositions. The first pass lays the unit out on one line,
    // and only an overflow reported from layout switches it to the expanded form.
    var isMinimumExchangeUnitItemExpanded by remember { mutableStateOf(value = false) }
    // Each cell adds weight(1f) to this shared base, so the four cells split the width equally and
    // each stays at least 48dp tall.
    val updatedModifier = Modifier
        .defaultMinSize(minHeight = 48.dp)
        .wrapContentSize()

    // IntrinsicSize.Min sets the row height to the tallest cell's minimum height, so fillMaxHeight
    // in the dividers stretches to exactly that height. The clip also keeps the cells' press
    // ripples inside the rounded corners.
    Row(modifier = modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .border(1.dp, gray400, RoundedCornerShape(8.dp))
        .background(color = Color.White, shape = RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp)),
        verticalAlignment = Alignment.CenterVertically
        ) {
            MinimumExchangeUnitItem(
                modifier = updatedModifier.weight(1f),
                minimumExchangeUnit = minimumExchangeUnit,
                exchangeUnitSuffix = exchangeUnitSuffix,
                expanded = isMinimumExchangeUnitItemExpanded,
                onOverflow = { isMinimumExchangeUnitItemExpanded = true }
            )
            HorizontalDivider()

            // The count is drawn in orange and turns gray when it is zero.
            DestinationItem(
                modifier = updatedModifier.weight(1f),
                destinationValue =  destinationCount,
                destinationSuffix = destinationSuffix,
                color = orange
            )
            HorizontalDivider()

            BackgroundClickableIconButton(
                modifier = updatedModifier.weight(1f),
                vector = Icons.Filled.Remove,
                enabled = isMinusEnabled,
                onClick = onMinusButtonClick
            )
            HorizontalDivider()

            BackgroundClickableIconButton(
                modifier = updatedModifier.weight(1f),
                vector = Icons.Filled.Add,
                enabled = isPlusEnabled,
                onClick = onPlusButtonClick
            )

    }
}

/**
 * Shows the unit number and its suffix, and calls onOverflow when either text does not fit its
 * space.
 */
@Composable
public fun MinimumExchangeUnitItem(
    modifier: Modifier = Modifier,
    minimumExchangeUnit: Int,
    exchangeUnitSuffix: String,
    expanded: Boolean,
    onOverflow: () -> Unit
): Unit {
    // This padding is added after the caller's min-height and weight modifiers, so it is inset
    // inside the cell's quarter of the row.
    Column(modifier =
        modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        ,verticalArrangement = Arrangement.Center
        ,horizontalAlignment = Alignment.CenterHorizontally) {
        Row(modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            // When collapsed, the number is limited to one line with an ellipsis. If it is too
            // wide for the cell, hasVisualOverflow is true after layout and onOverflow fires. When
            // expanded, maxLines is unlimited, so the number wraps instead.
            Text(
                modifier = Modifier.alignByBaseline(),
                text = minimumExchangeUnit.toString(),
                color = ink,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = if(expanded) Int.MAX_VALUE else 1,
                textAlign = TextAlign.Center,
                onTextLayout = { result ->
                    if (result.hasVisualOverflow) onOverflow()
                },

                )
            // When collapsed, the suffix sits beside the number on a shared baseline. It uses the
            // same overflow check, so a long suffix alone can also trigger expansion.
            if (!expanded) {
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = exchangeUnitSuffix,
                    color = ink,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    onTextLayout = { result ->
                        if (result.hasVisualOverflow) onOverflow()
                    },

                    )
            }

        }
        // When expanded, the suffix moves below the number with no line limit. A later overflow
        // call writes true again, which leaves the state unchanged.
        if (expanded){
            Text(
                text = exchangeUnitSuffix,
                color = ink,
                fontSize = 14.sp,
                overflow = TextOverflow.Visible,
                textAlign = TextAlign.Center,
                onTextLayout = { result ->
                    if (result.hasVisualOverflow) onOverflow()
                },
            )
        }
        }
}

/**
 * Shows the count and its suffix. The tween has zero duration, so the gray/colour switch happens
 * in a single frame.
 */
@Composable
public fun DestinationItem(
    modifier: Modifier = Modifier,
    destinationValue: Int,
    destinationSuffix: String,
    color: Color
): Unit {
// destination는 지정된 색상으로, 값이 0이면 회색으로 색상 애니메이션
    val destinationValueColor by animateColorAsState(
        targetValue = if (destinationValue == 0) gray400 else color,
        animationSpec = tween(
            durationMillis = 0,
            easing = FastOutSlowInEasing
        ),
        label = "destinationItemColor"
    )
    // The row sets no vertical alignment. Both texts use alignByBaseline, so the 15sp number and
    // the 14sp suffix share one baseline.
    Row(
        modifier = modifier.padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            modifier = Modifier.alignByBaseline(),
            text = destinationValue.toString(),
            color = destinationValueColor,
            fontSize = 15.sp
        )
        Text(
            modifier = Modifier.alignByBaseline(),
            text = destinationSuffix,
            color = destinationValueColor,
            fontSize = 14.sp
        )
    }

}


/**
 * Draws a 1dp gray line filling the parent's height. Inside PlusMinusItem, that height is the
 * intrinsic row height.
 */
@Composable
public fun HorizontalDivider(): Unit {
    Spacer(
        modifier = Modifier
            .fillMaxHeight()
            .width((1.dp))
            .background(color = gray400)
    )
}
