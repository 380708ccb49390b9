/*
 * Renders one chain shop row under a recommended quest; clicks on visited shops report the quest
 * id, title, thumbnail URL and the shop id.
 */
package wellavel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.notice.QuestShopItem
import jp.cyrinix.code.model.questrecommend.ChainShop
import jp.cyrinix.code.model.questrecommend.RecommendedQuest

@Composable
internal fun LazyItemScope.ChainShopItemContent(
    chainShop: ChainShop,
    questIndex: Int,
    questList: List<RecommendedQuest>,
    shopIndex: Int,
    quest: RecommendedQuest,
    onChainShopItemClick: (Long, String, String, Long) -> Unit
) {
    // A divider follows each shop except the final shop of a quest that isn't last, e.g. quest 0
    // of 2 with two shops: shop 0 gets a divider, shop 1 doesn't.
    QuestShopItem(
        text = chainShop.name,
        showDivider = questIndex == questList.lastIndex || shopIndex != quest.chainShops.lastIndex,
        // Only shops that have already been visited are clickable.
        onClick = if (chainShop.existsVisitedShop) {
            { onChainShopItemClick(quest.id, quest.title, quest.thumbnailImageUrl, chainShop.id) }
        } else {
            null
        }
    )
}
