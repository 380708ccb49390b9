/*
 * Shows a horizontally centered medium-rectangle ad at the top of the movement bottle list, with
 * 24 dp of padding above and below it.
 */
package app.zenvirio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads2.AdContainer
import app.ads2.MrecUnit
import view.movement.ZenviRioMrecAd

class ZenviRioHeaderItem(
  private val adContainer: AdContainer,
) {

  // Body of the lazy list item
  val content: @Composable LazyItemScope.() -> Unit = {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 24.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The AdContainer is passed as mrecCreator with a fixed MOVEMENT_BOTTLE unit, so every
      // instance of this item uses the same unit.
      ZenviRioMrecAd(
        modifier = Modifier,
        mrecCreator = adContainer,
        mrecUnit = MrecUnit.MOVEMENT_BOTTLE
      )
    }
  }
}
