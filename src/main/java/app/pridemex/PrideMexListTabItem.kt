/*
 * Builds the two-tab strip for the PrideMex list. Each PrideMexTab is paired with its localized
 * label as a TabData, and the entry for the selected tab is looked up. Clicks arrive as a TabData
 * and are mapped back to its tab before the caller's onClick is called.
 */
package app.pridemex

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.TabItem
import jp.cyrinix.code.model.pridemex.PrideMexTab
import res.StringRes2

@Composable
internal fun PrideMexListTabItem(
    selectedTab: PrideMexTab,
    onClick: (tab: PrideMexTab) -> Unit
) {
    val tabDataItems = listOf(PrideMexTab.ALL, PrideMexTab.UNREVIEWED).map { tab ->
        val resId = when (tab) {
            PrideMexTab.ALL -> StringRes2.prideMexTabAll
            PrideMexTab.UNREVIEWED -> StringRes2.prideMexTabUnreviewed
        }
        TabData(tab = tab, tabLabel = stringResource(id = resId))
    }
    val modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
    // The when above must be exhaustive and names only ALL and UNREVIEWED, so every tab value is
    // in the list and the !! finds a match.
    val selected = tabDataItems.firstOrNull { it.tab == selectedTab }!!
    // Remembered with onClick as key, so the lambda is rebuilt only when onClick changes and
    // TabItem receives the same instance across recompositions.
    val onTabSelected = remember(onClick) {
        { labelData: TabData -> onClick(labelData.tab) }
    }

    TabItem(
        modifier = modifier,
        tabs = tabDataItems,
        selectedTab = selected,
        onClick = onTabSelected
    )
}
