/*
 * Renders the reward area of the movement bottle list as a padded column with two rows, an ad
 * reward row and then a no-ad purchase row, each chosen by its own RewardButtonState from
 * MovementBottleState. Every branch reads the shared dialogState flag, and the overflow and
 * limit-dialog callbacks set it to true, so a report from any button changes what both rows
 * receive on the next recomposition. Nothing here sets it back to false.
 */
package app.zenvirio.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ads.events.MovementBottleState
import jp.cyrinix.code.model.movement.RewardButtonState
import view.movement.AdRewardButton
import view.movement.PurchaseRewardButton

/**
 * The caller owns dialogState, so the flag only persists if the same MutableState is passed on
 * each composition.
 */
class RewardButtonsItem(
  private val state: MovementBottleState,
  private val onAdClick: () -> Unit,
  private val onPurchaseClick: () -> Unit,
  private val dialogState: MutableState<Boolean>,
) {

  // Body of the lazy list item: one button per reward kind, chosen by its state
  val content: @Composable LazyItemScope.() -> Unit = {
    Column(
      modifier = Modifier.padding(
        horizontal = 24.dp,
        vertical = 16.dp
      ),
    ) {
      // current comes from the minimum shards of an ad reward and max from its maximum.
      when (state.adRewardButtonState) {
        // Only ACTIVE forwards onAdClick, and INACTIVE gets an empty callback.
        RewardButtonState.ACTIVE -> {
          // remember keeps one overflow lambda across recompositions, so the button is not handed
          // a new callback each time.
          AdRewardButton(
            enabled = true,
            adFree = false,
            twoLines = dialogState.value,
            current = state.adRewardNorroVikMin,
            max = state.adRewardNorroVikMax,
            onAnnotationTextOverflow = remember { { dialogState.value = true } },
            onClick = onAdClick,
          )
        }

        RewardButtonState.INACTIVE -> {
          // Same values as ACTIVE but disabled and with a no-op click, so the min and max are
          // still shown while taps do nothing.
          AdRewardButton(
            enabled = false,
            adFree = false,
            twoLines = dialogState.value,
            current = state.adRewardNorroVikMin,
            max = state.adRewardNorroVikMax,
            onAnnotationTextOverflow = remember { { dialogState.value = true } },
            onClick = remember { {} },
          )
        }

        RewardButtonState.LIMIT_REACHED -> {
          // No ad button is shown here, and the dialog callback sets the same flag this button
          // reads as isDisplayed.
          showLimitReachedButton(
            isDisplayed = dialogState.value,
            modifier = Modifier.padding(bottom = 12.dp),
            onShowDialog = remember { { dialogState.value = true } },
          )
        }

        RewardButtonState.UNDEFINED -> {
          // UNDEFINED gets no callback, so this branch can only read the flag, never set it.
          showUndefinedButton(
            modifier = Modifier.padding(bottom = 12.dp),
            isDisplayed = dialogState.value
          )
        }
      }

      // Chosen independently of the ad row, so ads at LIMIT_REACHED with purchase ACTIVE show a
      // limit button above an enabled purchase button.
      when (state.noAdRewardButtonState) {
        RewardButtonState.ACTIVE -> {
          // stacked reads the same flag that the ad button takes as twoLines.
          PurchaseRewardButton(
            enabled = true,
            isEmpty = false,
            stacked = dialogState.value,
            firstRewardType = state.noAdRewardTypeFirst,
            firstCount = state.noAdRewardAmountFirst,
            secondRewardType = state.noAdRewardTypeSecond,
            secondCount = state.noAdRewardAmountSecond,
            onAnnotationTextOverflow = remember { { dialogState.value = true } },
            onClick = onPurchaseClick
          )
        }

        RewardButtonState.INACTIVE -> {
          PurchaseRewardButton(
            enabled = false,
            isEmpty = false,
            stacked = dialogState.value,
            firstRewardType = state.noAdRewardTypeFirst,
            firstCount = state.noAdRewardAmountFirst,
            secondRewardType = state.noAdRewardTypeSecond,
            secondCount = state.noAdRewardAmountSecond,
            onAnnotationTextOverflow = remember { { dialogState.value = true } },
            onClick = remember { {} }
          )
        }

        RewardButtonState.LIMIT_REACHED -> {
          // A full-width column with 8 dp spacing and no bottom padding, unlike the ad row's limit
          // button.
          Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
          ) {
            showLimitReachedButton(
              isDisplayed = dialogState.value,
              modifier = Modifier,
              onShowDialog = remember { { dialogState.value = true } },
            )
          }
        }

        RewardButtonState.UNDEFINED -> {
          showUndefinedButton(
            modifier = Modifier.padding(bottom = 12.dp),
            isDisplayed = dialogState.value
          )
        }
      }
    }
  }
}
