/*
 * Renders the review photo carousel row and turns its two clicks into actions: a photo click opens
 * image detail in photo-list mode, and show-more expands the photo area and then reports the
 * commodity id.
 */
package commodityinfo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import jp.cyrinix.code.model.review.ExpandViewAreaKind
import jp.cyrinix.code.model.review.ShowReviewImageDetailKind
import jp.cyrinix.code.model.review.UserReview
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

/**
 *
 * ライブラリ: Compose
 */
class ReviewPhotosItem(
    private val state: CommodityInfoV2State,
    private val onAction: (CommodityInfoV2ReviewAction) -> Unit,
    private val onCommodityIdClick: (commodityId: Long) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderContent() {
        // The clicked UserReview is ignored and the id is looked up by position, so an index past
        // reviewPhotos sends 0L instead of throwing. With no reviewCommodity, show-more still
        // sends the expand action but skips onCommodityIdClick.
        CommodityInfoV2PhotoCarouselItem(
            userPhotos = state.reviewPhotos,
            onClickReviewPhoto = { photoIndex, _: UserReview ->
                val reviewId = state.reviewPhotos.getOrNull(photoIndex)?.id ?: 0L
                onAction(
                    CommodityInfoV2ReviewAction.ShowReviewImageDetail(
                        selectedReviewId = reviewId,
                        detailKind = ShowReviewImageDetailKind.PHOTO_LIST,
                    )
                )
            },
            onClickShowMore = {
                onAction(CommodityInfoV2ReviewAction.ExpandViewArea(ExpandViewAreaKind.PHOTO))
                state.reviewCommodity?.let { onCommodityIdClick(it.id) }
            },
        )
    }
}
