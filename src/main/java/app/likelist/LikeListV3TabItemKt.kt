/*
 * Builds the like list's two-tab bar. Each tab type is wrapped with its label and passed to
 * TabItem, and the chosen item is reported back as its tab type.
 */
package app.likelist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import liketab.LikeListTab as LikeListV3TabType
import app.resources.StringRes2
import app.ui.compose.IndexedLabel
import app.ui.compose.TabItem

@Composable
fun LikeListV3TabItem(
    selectedTab: LikeListV3TabType,
    onClick: (LikeListV3TabType) -> Unit
) {
    // The order of this list fixes the left-to-right order of the tabs.
    val tabItem = listOf(LikeListV3TabType.YOU_GOT, LikeListV3TabType.YOU_SENT).map {
        LikeListV3TabItemData(
            type = it,
            tabLabel = when (it) {
                LikeListV3TabType.YOU_GOT -> stringResource(StringRes2.tabYouGot)
                LikeListV3TabType.YOU_SENT -> stringResource(StringRes2.tabYouSent)
            }
        )
    }
    // If selectedTab is not one of the two listed types, the !! lookup throws.
    TabItem(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        tabs = tabItem,
        selectedTab = tabItem.firstOrNull { it.type == selectedTab }!!,
        onClick = { onClick(it.type) }
    )
}

private data class LikeListV3TabItemData(
    val type: LikeListV3TabType,
    val tabLabel: String,
) : IndexedLabel {

    /**
     * The index is taken from the tab type itself, not from its position in the list.
     */
    override fun getIndex(): Int = type.index

    override fun getLabel(): String = tabLabel
}
