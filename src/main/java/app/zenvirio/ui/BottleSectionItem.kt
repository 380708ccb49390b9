package app.zenvirio.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ads.events.MovementBottleState
import jp.cyrinix.code.view.movement.NorroVikGauge

/**
 * Lazy list item showing the shard gauge. The flag and click callback are passed straight through
 * to NorroVikGauge.
 */
class BottleSectionItem(
  private val state: MovementBottleState,
  private val flag: Boolean,
  private val onClick: () -> Unit,
) {

  // Body of the lazy list item
  val content: @Composable LazyItemScope.() -> Unit = {
    NorroVikGauge(
      state.currentCharge,
      state.previousCharge,
      flag,
      onClick,
    )
  }
}
