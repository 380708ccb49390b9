package app.zenvirio.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ads.events.MovementBottleState
import movementview.showBottles

/**
 * Lazy list item listing the bottles. The second argument to showBottles is always true here.
 */
class BottleButtonItem(
  private val state: MovementBottleState,
) {

  // Body of the lazy list item
  val content: @Composable LazyItemScope.() -> Unit = {
    showBottles(
      state.bottles,
      true,
    )
  }
}
