/*
 * Renders the list's top row inside a lazy item scope: an AssetSection showing the state's asset
 * index, with the help callback wired to its click, followed by a 4dp full-width gap.
 */
package app.coinhistory

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actioncreator.CoinHistoryState

internal class CoinHistoryHeaderItem(
    private val state: CoinHistoryState,
    private val onHelp: () -> Unit
) {
    @Composable
    fun renderHeader(scope: LazyItemScope) = with(scope) {
        AssetSection(
            index = state.assetIndex,
            onClick = onHelp
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
        )
    }
}
