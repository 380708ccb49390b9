/*
 * Draws a full-width rounded outlined button that shows two reward icons with counts, or an
 * empty-state label when isEmpty is true. When enabled is false, the icons, border and colors
 * switch to disabled variants. Clicks go through the LocalMultipleEventBlocker's processEvent
 * before reaching onClick. The stacked flag picks between a vertical Column with one line per
 * reward and a single horizontal Row.
 */
package view.movement

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res3.DrawableIds
import app.res3.StringIds
import app.theme.compose.ColorTokens
import app.ui.compose.LocalMultipleEventBlocker
import jp.cyrinix.code.model.movement.RewardType

@Composable
fun PurchaseRewardButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    isEmpty: Boolean,
    stacked: Boolean,
    firstRewardType: RewardType,
    firstCount: Int,
    secondRewardType: RewardType,
    secondCount: Int,
    onAnnotationTextOverflow: () -> Unit,
    onClick: () -> Unit,
) {
    // The blocker is read from the composition local here, so the click lambda captures the
    // instance provided at this point in the tree.
    val blocker = LocalMultipleEventBlocker.current
    // Each reward type maps to its own drawable, with a separate disabled variant picked from
    // enabled; icon2 below repeats the same mapping for the second reward.
    val icon1 = when (firstRewardType) {
        RewardType.TAMARU_SHARD -> if (enabled) DrawableIds.norroVik else DrawableIds.norroVikDisabled
        RewardType.CODE_COIN -> if (enabled) DrawableIds.codeCoin else DrawableIds.codeCoinDisabled
    }

    val icon2 = when (secondRewardType) {
        RewardType.TAMARU_SHARD -> if (enabled) DrawableIds.norroVik else DrawableIds.norroVikDisabled
        RewardType.CODE_COIN -> if (enabled) DrawableIds.codeCoin else DrawableIds.codeCoinDisabled
    }

    OutlinedButton(
        modifier = modifier.fillMaxWidth(),
        onClick = {
            with(blocker) {
                // Clicks are routed through processEvent on the blocker rather than calling
                // onClick directly.
                processEvent { onClick() }
            }
        },
        enabled = enabled,
        shape = RoundedCornerShape(48.dp),
        border = if (enabled) BorderStroke(2.dp, ColorTokens.getOrange()) else null,
        colors = if (enabled) ButtonDefaults.outlinedButtonColors(
            backgroundColor = ColorTokens.getWhite(),
            contentColor = ColorTokens.getGray800(),
        ) else ButtonDefaults.outlinedButtonColors(
            backgroundColor = ColorTokens.getGray100(),
        ),
    ) {
        if (stacked) {
            Column(
                modifier = Modifier.padding(horizontal = 30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RewardRow(
                        id = if (!isEmpty) icon1 else {
                            if (enabled) DrawableIds.codeCoin else DrawableIds.codeCoinDisabled
                        },
                        text = if (isEmpty) stringResource(id = StringIds.rewardEmpty) else stringResource(StringIds.firstRewardCount, firstCount),
                        onAnnotationTextOverflow = {},
                    )
                }
                // In the empty state only the first line renders, so the column holds one line
                // instead of two.
                if (!isEmpty) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RewardRow(
                            id = icon2,
                            text = stringResource(StringIds.secondRewardCount, secondCount),
                            onAnnotationTextOverflow = {},
                        )
                    }
                }
            }
        } else {
            Row(
                modifier = Modifier.padding(horizontal = 30.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // In the empty state this layout hides the first reward and its 4 dp spacer, and
                // the second slot shows rewardEmpty with icon2. For example, with isEmpty true and
                // secondRewardType CODE_COIN, the code-coin icon appears next to the empty text.
                if (!isEmpty) {
                    RewardRow(
                        id = icon1,
                        text = stringResource(StringIds.firstRewardCount, firstCount),
                        onAnnotationTextOverflow = {},
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                RewardRow(
                    id = icon2,
                    text = if (isEmpty) stringResource(id = StringIds.rewardEmpty) else stringResource(StringIds.secondRewardCount, secondCount),
                    onAnnotationTextOverflow = { onAnnotationTextOverflow() },
                )
            }
        }
    }
}
