package app.zenvirio.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ads.events.MovementBottleState
import view.movement.MovementScreenItem

/**
 * Lazy list item listing the bottles. The second argument to MovementScreenItem is always true here.
 */
class BottleButtonItem(
  private val state: MovementBottleState,
) {

  // Body of the lazy list item
  val content: @Composable LazyItemScope.() -> Unit = {
    MovementScreenItem(
      state.bottleValues,
      true,
    )
  }
}
