/*
 * Shows a full-width, 48dp tab strip for choosing between the purchase and review rankings. Each
 * tab pairs a RankingTab with its localized label so TabItem can read an index and a label, and a
 * click reports the tab's RankingTab back to the caller.
 */
package app.commodityinfo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.errors.Res.StringRes
import app.review.like.RankingTab
import app.ui.compose.IndexedLabel
import app.ui.compose.TabItem

@Composable
internal fun CommodityInfoRankingTabItem(
    selectedTab: RankingTab,
    onClick: (RankingTab) -> Unit,
) {
    // The order of this list sets the tab order, and each label is resolved during composition
    // through stringResource.
    val tabs = listOf(RankingTab.BY_PURCHASE, RankingTab.BY_REVIEW).map {
        CommodityInfoRankingTabData(
            type = it,
            tabLabel = stringResource(
                when (it) {
                    RankingTab.BY_PURCHASE -> StringRes.rankingTabByPurchase
                    RankingTab.BY_REVIEW -> StringRes.rankingTabByReview
                }
            )
        )
    }
    // The selected tab is matched by type, so selectedTab must be one of the two listed values or
    // the !! throws.
    TabItem(
        tabs = tabs,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        selectedTab = tabs.find { it.type == selectedTab }!!,
        onClick = { tab -> onClick(tab.type) }
    )
}

private data class CommodityInfoRankingTabData(
    val type: RankingTab,
    val tabLabel: String,
) : IndexedLabel {
    override fun getIndex(): Int = type.index
    override fun getLabel(): String = tabLabel
}
