/*
 * Builds the sticky header row for one purchase. It shows the shop or channel name, the purchase
 * date, the match flag and a thumbnail. The purchase data is turned into a
 * ShopAndDateListItemState and passed to the header item. Image and edit clicks become
 * PrideMexListV2Event values for the onEvent handler.
 */
package jp.cyrinix.code.view.meldato

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.pridemex.ShopAndDateListItemState
import app.solvolin.PrideMexListV2Event
import app.solvolin.PrideMexMatch

class StickyHeaderContent(
    private val match: PrideMexMatch.Purchase,
    private val onEvent: (PrideMexListV2Event) -> Unit,
) {
    @Composable
    fun StickyHeaderItem(stickyHeader: LazyItemScope) {
                val data = match.purchase
                // If the shop name is missing, the name of the purchase's shop channel is shown
                // instead.
                val shopAndDate = ShopAndDateListItemState(
                    purchasedId = data.id,
                    expenseId = data.expenseId,
                    image = when {
                        // The thumbnail is chosen in order: the purchase image first, then the
                        // first receipt image, otherwise Empty. For example, a null purchase image
                        // with two receipt URLs shows the first receipt URL.
                        data.purchaseImageUrl != null -> PrideMexListV2Image.Purchased(
                            imageUrl = data.purchaseImageUrl
                        )

                        data.receiptImageUrls.firstOrNull() != null -> PrideMexListV2Image.Receipt(
                            imageUrl = data.receiptImageUrls.firstOrNull() ?: ""
                        )

                        else -> PrideMexListV2Image.Empty
                    },
                    shopOrChanelName = data.shopName ?: data.shopChannel.name,
                    purchasedDate = data.purchasedAt,
                    isMatch = match.isMatch,
                )
                // The edit click sends the purchase's expenseId, not purchasedId. The image click
                // forwards whatever URL the header item reports.
                PrideMexListV2ShopAndDateListItem(
                    state = shopAndDate,
                    onImageClick = {
                        onEvent.invoke(
                            PrideMexListV2Event.OnClickHeaderImage(imageUrl = it)
                        )
                    },
                    onEditClick = {
                        onEvent.invoke(
                            PrideMexListV2Event.OnClickHeaderEdit(
                                expenseId = data.expenseId
                            )
                        )
                    },
                )
    }
}
