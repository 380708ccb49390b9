/*
 * Lays out the commodity info screen as a full-size column: the main CommodityInfoV2SContent takes
 * the remaining height, and a banner ad from adViewProvider sits below it. The constructor holds
 * the screen state, the callbacks and a coroutine scope. When rendering, some callbacks are
 * wrapped in private helpers that turn UI events into CommodityInfoV2ReviewAction values sent
 * through onAction, while the others are handed to the content unchanged. The photo click is the
 * only path here that touches the sheet state: it launches a coroutine that shows the modal bottom
 * sheet.
 */
package commodityinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ads2.AdContainer
import app.ads2.AdUnit
import app.ads2.AdViewProvider
import app.commodityinfo.CommodityInfoBottomAd
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.ExpandViewAreaKind
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.ShowReviewImageDetailKind
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2ReviewAction
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

class BottomSheetContent(
    private val commodityId: Long,
    private val adContainer: AdContainer,
    private val state: CommodityInfoV2State,
    private val onAction: (CommodityInfoV2ReviewAction) -> Unit,
    private val onReviewLikeClick: (Long) -> Unit,
    private val onReviewDeleteClick: (Long) -> Unit,
    private val onRankingItemClick: (Long, String) -> Unit,
    private val onReviewEditClick: (ReviewCommodity?) -> Unit,
    private val onReviewSubmit: (ReviewCommodity?, String, String) -> Unit,
    private val onRetry: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val adViewProvider: AdViewProvider,
) {

    /**
     * Builds the navigation action from the link type's domain and the link URL, so the handler
     * receives both values without the AffiliateLink itself.
     */
    private fun openAffiliateLink(onAction: (CommodityInfoV2ReviewAction) -> Unit, affiliate: AffiliateLink) {
        onAction(
            CommodityInfoV2ReviewAction.GoToAffiliateLink(
                domain = affiliate.type.domain,
                url = affiliate.url
            )
        )
    }

    /**
     * Forwards the like arguments unchanged; the nullable likeId is passed through as it is,
     * together with the current like count.
     */
    private fun onReviewItemClick(onAction: (CommodityInfoV2ReviewAction) -> Unit, reviewId: Long, likeId: Long?, likeCount: Int) {
        onAction(CommodityInfoV2ReviewAction.OnClickGoodButton(reviewId, likeId, likeCount))
    }

    /**
     * Tags the image index with the REVIEW kind, so the handler can tell this request apart from
     * image detail requests of other kinds.
     */
    private fun showReviewImageDetail(onAction: (CommodityInfoV2ReviewAction) -> Unit, index: Long) {
        onAction(
            CommodityInfoV2ReviewAction.ShowReviewImageDetail(
                index,
                ShowReviewImageDetailKind.REVIEW
            )
        )
    }

    /**
     * Uses the state passed in, which rendering takes from the constructor, so the edit carries
     * the review and the edit data held when this object was built; state.reviewCommodity must be
     * non-null, or the !! throws a NullPointerException.
     */
    private fun submitReviewEdit(onAction: (CommodityInfoV2ReviewAction) -> Unit, state: CommodityInfoV2State, ratingScore: Double, reviewInput: String, updateDate: Date) {
        onAction(
            CommodityInfoV2ReviewAction.OnClickEditMyReviewButton(
                state.reviewCommodity!!,
                state.reviewEditData,
                ratingScore,
                reviewInput,
                updateDate
            )
        )
    }

    // Marks the review area as expanded before requesting more user reviews.
    private fun onReviewAreaExpand(onAction: (CommodityInfoV2ReviewAction) -> Unit, value: ShowMoreUserReviewParam) {
        onAction(
            CommodityInfoV2ReviewAction.ExpandViewArea(
                ExpandViewAreaKind.REVIEW
            )
        )
        // Sent second, and it reuses the commodity and edit data carried in the param rather than
        // reading them from state.
        onAction(
            CommodityInfoV2ReviewAction.OnClickShowMoreUserReview(
                value.reviewCommodity,
                value.reviewEditData
            )
        )
    }

    /**
     * show is a suspending call that animates the sheet, so it runs in a new coroutine on the
     * given scope instead of inside the click handler.
     */
    private fun showBottomSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
        scope.launch {
            sheetState.show()
        }
    }

    @Composable
    fun renderBottomSheetContent(
        padding: PaddingValues
    ) {
        // The caller's padding is applied after fillMaxSize, so the children are laid out inside
        // that inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this content all the height left after the ad below is measured;
            // its lambdas route events through the private helpers, using onAction and state from
            // the constructor.
            CommodityInfoV2SContent(
                modifier = Modifier.weight(1f),
                commodityInfo = commodityId,
                mrecCreator = adContainer,
                state = state,
                onCategorySelected = onAction,
                onShowMoreImageClick = onReviewLikeClick,
                onRankingItemClick = onReviewDeleteClick,
                onReviewItemAction = { value ->
                    onReviewAreaExpand(
                        onAction,
                        value
                    )
                },
                onShowMoreRankingClick = onRankingItemClick,
                onShowMorePricesClick = onReviewEditClick,
                onShopPriceClick = onReviewSubmit,
                onRegisterZipCodeClick = onRetry,
                openAffiliateLink = { affiliate ->
                    openAffiliateLink(
                        onAction,
                        affiliate
                    )
                },
                onReviewItemClick = { reviewId, likeId, likeCount ->
                    onReviewItemClick(onAction, reviewId, likeId, likeCount)
                },
                onReviewAreaExpand = { index ->
                    showReviewImageDetail(onAction, index)
                },
                submitReviewEdit = { ratingScore, reviewInput, updateDate ->
                    submitReviewEdit(onAction, state, ratingScore, reviewInput, updateDate)
                },
                onPhotoClick = { showBottomSheet(scope, sheetState) }
            )
            // Fixed to AdUnit.COMMODITY_INFO and placed last in the column, so it stays at the
            // bottom of the screen.
            CommodityInfoBottomAd(adaptiveBannerCreator = adViewProvider, adaptiveBannerUnit = AdUnit.COMMODITY_INFO)
        }
    }
}
