/*
 * Draws a full-width orange pill button whose text is either an ad-free reward message or a
 * current/max reward count, followed by a reward label. When twoLines is true, the count sits in a
 * RewardRow above a separate label Text. Otherwise both strings are joined into one RewardRow,
 * which reports clipping through onAnnotationTextOverflow. Every click goes through the
 * multiple-event blocker taken from the composition before onClick can run.
 */
package view.movement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import app.res3.DrawableIds
import app.res3.StringIds
import app.ui.compose.LocalMultipleEventBlocker

@Composable
internal fun AdRewardButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    adFree: Boolean,
    twoLines: Boolean,
    current: Int,
    max: Int,
    onAnnotationTextOverflow: () -> Unit,
    onClick: () -> Unit,
) {
    // Each click is passed to this blocker's processEvent with onClick as the action, so the
    // blocker decides whether onClick runs.
    val multipleEventBlocker = LocalMultipleEventBlocker.current

    Button(
        onClick = {
            multipleEventBlocker.processEvent { onClick() }
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        enabled = enabled,
        shape = RoundedCornerShape(48.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ColorTokens.Orange,
            contentColor = ColorTokens.White,
            disabledBackgroundColor = ColorTokens.Gray100,
        ),
    ) {
        // twoLines is read again on every recomposition, so the caller can change the layout at
        // any time, for example after an overflow report.
        if (twoLines) {
            Column(
                modifier = Modifier.padding(horizontal = 30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row {
                    val text = if (adFree) {
                        stringResource(StringIds.adFreeReward)
                    } else {
                        // The count string is formatted with current, then max, in that order; for
                        // example, 2 and 5 fill its two arguments. When adFree is true, no count
                        // is shown.
                        stringResource(StringIds.rewardCount, current, max)
                    }
                    // An empty lambda ignores overflow here; only the single-line layout passes
                    // onAnnotationTextOverflow on.
                    RewardRow(
                        if (enabled) DrawableIds.rewardEnabled else DrawableIds.rewardDisabled,
                        text,
                    ) {}
                }

                Row {
                    Text(
                        text = stringResource(StringIds.rewardLabel),
                        color = if (enabled) {
                            ColorTokens.White
                        } else {
                            ColorTokens.Gray400
                        },
                        fontSize = 16.sp,
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier.padding(horizontal = 30.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val text = if (adFree) {
                    stringResource(StringIds.adFreeReward)
                } else {
                    stringResource(StringIds.rewardCount, current, max)
                }
                RewardRow(
                    if (enabled) DrawableIds.rewardEnabled else DrawableIds.rewardDisabled,
                    text + stringResource(StringIds.rewardLabel),
                    onAnnotationTextOverflow,
                )
            }
        }
    }
}
