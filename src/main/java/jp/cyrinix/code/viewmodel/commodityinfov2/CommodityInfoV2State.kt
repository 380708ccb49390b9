/*
 * Holds the immutable screen state for a commodity detail view, combining loading status, review,
 * price, ranking and cover data in one data class. Derived getters count list rows from the flags
 * and lists, while the companion builds the review section's row models from the same fields. The
 * row list is computed lazily once per instance, so changing the state through copy yields a new
 * instance whose rows are rebuilt on first read.
 */
package jp.cyrinix.code.viewmodel.commodityinfov2

import app.ui.compose.CoinEvent
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditParamsData
import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.AffiliateLink
import jp.cyrinix.code.model.review.ProcessingLike
import jp.cyrinix.code.model.review.RankingV2
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.UserReview
import app.review.like.RankingTab

data class CommodityInfoV2State(
    val pagingState: CodePagingState = CodePagingState.PROGRESS,
    val reviewCommodity: ReviewCommodity? = null,
    val isShowReviewCommodity: Boolean = false,
    val extMatterEffect: ExtMatterEffect? = null,
    val isShowExtMatterEffect: Boolean = false,
    val reviewEditData: CommodityInfoV2ReviewEditData? = null,
    val reviewPhotos: List<UserReview> = emptyList(),
    val isShowReviewPhotos: Boolean = false,
    val commodityPrices: List<CommodityPrice> = emptyList(),
    val isShowCommodityPrices: Boolean = false,
    val isShowCommodityPricesAffiliateLinks: Boolean = false,
    val showMoreCommodityPrices: Boolean = false,
    val hasZipCode: Boolean = false,
    val userReviews: List<UserReview> = emptyList(),
    val isShowUserViews: Boolean = false,
    val showMoreUserReview: Boolean = false,
    val showMyReviewLikeButton: Boolean = false,
    val processingLike: Map<Long, ProcessingLike> = emptyMap(),
    val selectingRankingTab: RankingTab = RankingTab.BY_PURCHASE,
    val ranking: RankingV2 = RankingV2(
        byPurchase = emptyList(),
        byReview = emptyList(),
        hasMore = false
    ),
    val sharedText: String = "",
    val affiliateLinks: List<AffiliateLink> = emptyList(),
    val isShowBottomAffiliateLink: Boolean = false,
    val isVisibleShopPriceAttention: Boolean = false,
    val evaluateCoinAmount: Int = 0,
    val purchasedAt: String? = null,
    val reviewEditV2: CommodityInfoV2ReviewEditParamsData? = null,
    val cover: CoverState = CoverState.Nothing,
) {
    // True only when an effect is present and reports no effect; a null effect gives false, not
    // true.
    val hasNoExtMatterEffect
        get() = extMatterEffect?.hasEffect == false
    val isLoading: Boolean
        get() = pagingState == CodePagingState.PROGRESS
    val isEditableV2: Boolean
        get() = reviewEditData is CommodityInfoV2ReviewEditData.EditableV2

    // The overlay shown over the screen: none, a progress indicator, or a coin popup that carries
    // its event.
    sealed class CoverState {
        data object Nothing : CoverState()
        data object Progress : CoverState()
        data class CodeCoinPopup(val popupState: CoinEvent) : CoverState()
    }

    /** Null while the ranking is empty. */
    val itemCount: Int?
        get() = if (ranking.isNotEmpty()) {
            // Sums three fixed rows plus the section counts below; for example photos present (3),
            // prices shown with a zip code, four prices and show-more (2+4+1=7), five user reviews
            // (5+2=7) and show-more reviews (1) give 3+3+7+7+1=21.
            3 +
                introduceMyReview +
                reviewPhotosListSize +
                introduceCommodityPrices +
                showMoreReviewPhoto
        } else {
            // No count is given until the ranking reports itself non-empty, whatever the other
            // lists hold.
            null
        }

    private val introduceMyReview
        get() = if (reviewPhotos.isNotEmpty()) 3 else 0
    private val reviewPhotosListSize
        get() = if (isShowCommodityPrices) commodityPricesSize else 0
    // With a zip code, two fixed rows plus one row per price (or a single row when the list is
    // empty) plus an optional show-more row; without one, a fixed three rows.
    private val commodityPricesSize
        get() = if (hasZipCode) {
            2 +
                (if (commodityPrices.isNotEmpty()) commodityPrices.size else 1) +
                if (showMoreCommodityPrices) 1 else 0
        } else {
            3
        }
    private val introduceCommodityPrices
        get() = if (userReviews.isNotEmpty()) userReviews.size + 2 else 0
    private val showMoreReviewPhoto: Int
        get() = if (showMoreUserReview) 1 else 0

    // Declared in the body rather than the constructor, so the lazy holder is not part of data
    // class equality or copy, and each instance builds its rows at most once.
    private val listItemsLazy = lazy { buildListItems(state = this) }
    val listItems by listItemsLazy

    companion object {
        fun buildListItems(state: CommodityInfoV2State): List<CommodityInfoV2ListItem> {
            val listItems = mutableListOf<CommodityInfoV2ListItem>()
            // No rows at all are produced until the commodity is loaded.
            val reviewCommodity = state.reviewCommodity ?: return emptyList()
            listItems.add(
                CommodityInfoV2ListItem.UserReviewTopSpaceItem
            )
            listItems.add(
                CommodityInfoV2ListItem.UserReviewHeaderItem(
                    commentNumber = reviewCommodity.commentNumber,
                )
            )
            // The register row appears only when a purchase date is known.
            state.purchasedAt?.let { purchasedAt ->
                listItems.add(
                    CommodityInfoV2ListItem.UserReviewRegisterItem(
                        lastPurchasedAt = purchasedAt,
                    )
                )
            }
            if (state.isShowUserViews) {
                // Keeps the reviews in order; for three reviews where the second is the user's
                // own, the rows are someone, edit, someone, and only the last has expandDivider
                // set.
                state.userReviews.mapIndexed { index, userReview ->
                    if (userReview.myReview) {
                        CommodityInfoV2ListItem.UserReviewEditItem(
                            userReview = userReview,
                            expandDivider = index == state.userReviews.lastIndex,
                        )
                    } else {
                        CommodityInfoV2ListItem.UserReviewBySomeoneItem(
                            userReview = userReview,
                            expandDivider = index == state.userReviews.lastIndex,
                        )
                    }
                }.let(listItems::addAll)
                // The show-more row follows the reviews and is only added while reviews are shown.
                if (state.showMoreUserReview) {
                    listItems.add(
                        CommodityInfoV2ListItem.UserReviewShowMoreItem(
                            reviewCommodity = reviewCommodity,
                            reviewEditData = state.reviewEditData,
                        )
                    )
                }
            }
            return listItems
        }
    }
}
