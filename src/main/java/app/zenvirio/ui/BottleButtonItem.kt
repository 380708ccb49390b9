package app.zenvirio.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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
    // The bottles' scrolling row needs a bounded height inside the lazy list.
    Box(Modifier.height(240.dp)) {
      MovementScreenItem(
        state.bottleValues,
        true,
      )
    }
  }
}
