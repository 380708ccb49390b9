/*
 * Adapts one PrideMexMatch.PurchaseItem to the shared commodity-and-review list item, passing its
 * item and match flag as the display data. The row keeps no state. Each of the four click
 * callbacks is wrapped into its own PrideMexListV2Event and sent through the single onEvent
 * handler, which owns all resulting navigation.
 */
package jp.cyrinix.code.view.meldato

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import pridemex.CommodityAndReviewListItem
import app.pridemex.CommodityAndReviewListData
import app.solvolin.PrideMexListV2Event
import app.solvolin.PrideMexMatch

/**
 * Renders one purchased item with its review state and turns each click into the matching
 * PrideMexListV2Event.
 */
class PurchaseRowContent(
    private val match: PrideMexMatch.PurchaseItem,
    private val onEvent: (PrideMexListV2Event) -> Unit,
) {
    @Composable
    fun PurchaseRowItem(scope: LazyItemScope) {
                // The two-argument callbacks pass size before id, but both events are built with
                // id first. Keep that argument order when editing. The single-argument callbacks
                // forward their value unchanged.
                CommodityAndReviewListItem(
                    data = CommodityAndReviewListData(
                        item = match.item,
                        isMatch = match.isMatch
                    ),
                    onClickScoredItem = { commoditySize, commodityId ->
                        onEvent.invoke(
                            PrideMexListV2Event.OnClickAlreadyScoredListItem(
                                commodityId,
                                commoditySize
                            )
                        )
                    },
                    onClickNotScoredItem = {
                        onEvent.invoke(PrideMexListV2Event.OnClickNoScoreListItem(purchaseItem = it))
                    },
                    onClickFilledReviewListItem = { commoditySize, commodityId ->
                        onEvent.invoke(
                            PrideMexListV2Event.OnClickReviewsByOthers(
                                commodityId,
                                commoditySize
                            )
                        )
                    },
                    onClickReviewImage = {
                        onEvent.invoke(PrideMexListV2Event.OnClickReviewImage(prideMexItem = it))
                    },
                )
    }
}
