package jp.cyrinix.code.view.meldato

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import pridemex.CommodityAndReviewListItem
import app.pridemex.CommodityAndReviewListData
import app.solvolin.PrideMexEvent2
import app.solvolin.PrideMexMatch

/**
 * Renders one purchased item with its review state and turns each click into the matching
 * PrideMexEvent2.
 */
class PurchaseRowContent(
    private val match: PrideMexMatch.PurchaseItem,
    private val onEvent: (PrideMexEvent2) -> Unit,
) {
    @Composable
    fun PurchaseRowItem(scope: LazyItemScope) {
                CommodityAndReviewListItem(
                    data = CommodityAndReviewListData(
                        item = match.item,
                        isMatch = match.isMatch
                    ),
                    onClickScoredItem = { commoditySize, commodityId ->
                        onEvent.invoke(
                            PrideMexEvent2.OnClickAlreadyScoredListItem(
                                commodityId,
                                commoditySize
                            )
                        )
                    },
                    onClickNotScoredItem = {
                        onEvent.invoke(PrideMexEvent2.OnClickNoScoreListItem(purchaseItem = it))
                    },
                    onClickFilledReviewListItem = { commoditySize, commodityId ->
                        onEvent.invoke(
                            PrideMexEvent2.OnClickReviewsByOthers(
                                commodityId,
                                commoditySize
                            )
                        )
                    },
                    onClickReviewImage = {
                        onEvent.invoke(PrideMexEvent2.OnClickReviewImage(prideMexItem = it))
                    },
                )
    }
}
