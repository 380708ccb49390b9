/*
 * Renders a coin amount through CoinText and, when CoinText invokes its onOverflow callback,
 * passes the shared state with true to setAssetFlag.
 */
package jp.cyrinix.code.view.mypagev3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.compose.CoinText

class AssetSectionSecondContent(private val point: Int, private val state: MutableState<Boolean>) {
  @Composable
  fun RenderContent(assetContentModifier: Modifier) {
    CoinText(
      coin = point,
      onOverflow = { setStateTrue(state) },
      modifier = assetContentModifier
    )
  }

  private fun setStateTrue(flag: MutableState<Boolean>) {
    setAssetFlag(flag, true)
  }
}
