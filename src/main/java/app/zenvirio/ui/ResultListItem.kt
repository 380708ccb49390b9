package app.zenvirio.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ads.events.MovementBottleState

/**
 * Lazy list item listing the missing permissions. A tapped row passes its Permission to
 * onRowClick.
 */
class ResultListItem(
  private val state: MovementBottleState,
  private val pointExchangeRow: PointExchangeRow,
  private val onRowClick: (MovementBottleState.Permission) -> Unit,
) {

  // Body of the lazy list item
  val content: @Composable LazyItemScope.() -> Unit = {
    showMissingPermissionsInfo(
      missingPermissions = state.missingPermissions,
      pointExchangeRow = pointExchangeRow,
      onRowClick = onRowClick,
    )
  }
}
