/*
 * Reduces each CommodityInfoV2Event into a new CommodityInfoV2State by copying the current state
 * with only the fields that event owns. Likes move through a pending map: OnClickGoodButton
 * records an entry through the repository, OnGoodButtonError drops it, and Observation drops
 * entries whose like ids changed in the fresh user reviews. The coin cover moves from Lock (set
 * with the edit parameters in OnPostEvaluated) to Animate and then to Dismiss, which also clears
 * those parameters. OnLoad turns loader results and errors into a paging state and a set of
 * section visibility flags.
 */
package jp.cyrinix.code.viewmodel.commodityinfov2

import api.ApiTimeoutException
import app.ui.compose.CoinEvent
import jp.cyrinix.code.model.barcode.ExtMatterEffect
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditParamsData
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.RankingV2
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.CallShopPriceAttention
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.DismissCodeCoinPopupState
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.DismissCover
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.Observation
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.OnClickGoodButton
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.OnCreate
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.OnGoodButtonError
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.OnLoad
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.OnPostEvaluated
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.Progress
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.SelectRankingTab
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event.ShowCodeCoinGetAnimation
import app.review.like.ItemRepository
import app.mvi.BaseStore
import app.commodity.CommodityInfoStore
import util.withoutKey
import util.withoutKeys

/**
 * Only the like bookkeeping goes through helper; every other branch copies event values or fixed
 * constants into the state.
 */
class CommodityInfoV2ReviewReducer(
    private val helper: ItemRepository,
) : BaseStore<CommodityInfoV2State, CommodityInfoV2Event>(),
    CommodityInfoStore {
    /**
     * Builds a new default CommodityInfoV2State on every call, so it reflects no event reduced so
     * far.
     */
    override fun getCurrentState(): CommodityInfoV2State =
        CommodityInfoV2State()

    override fun reduce(
        state: CommodityInfoV2State,
        action: CommodityInfoV2Event,
    ) = when (action) {
        is Observation -> {
            // Review fields are replaced wholesale by the event's values, not merged with the
            // previous ones.
            state.copy(
                reviewCommodity = action.reviewCommodity,
                userReviews = action.userReviews,
                showMoreUserReview = action.showMoreUserReview,
                showMyReviewLikeButton = action.myReviewLikeButtonIsVisible,
                processingLike =
                    helper.findChangedLikeIds(state.userReviews, action.userReviews).takeIf {
                        // When findChangedLikeIds returns an empty result, takeIf yields null and
                        // the elvis keeps processingLike as it was. Otherwise the returned ids go
                        // to withoutKeys, so reviews whose likes differ between the old and new
                        // userReviews leave the pending map.
                        it.isNotEmpty()
                    }?.let {
                        state.processingLike.withoutKeys(it)
                    }
                        ?: state.processingLike,
                evaluateCoinAmount = action.evaluateCoinAmount,
                purchasedAt = action.purchasedAt,
            )
        }

        is OnClickGoodButton -> {
            // toggleLike gets the review id, its current like id and count, and the existing
            // pending map, and its result replaces processingLike entirely.
            state.copy(
                processingLike =
                    helper.toggleLike(
                        action.userReviewId,
                        action.currentLikeId,
                        action.currentLikes,
                        state.processingLike,
                    ),
            )
        }

        is OnGoodButtonError -> {
            // Only this review's pending entry is removed; pending entries for other reviews stay.
            state.copy(processingLike = state.processingLike.withoutKey(action.userReviewId))
        }

        is ShowCodeCoinGetAnimation -> {
            // Replaces whatever cover is showing, including Progress or a Lock popup, with the
            // animated coin popup.
            state.copy(
                cover =
                    CommodityInfoV2State.CoverState.CodeCoinPopup(
                        popupState = CoinEvent.Animate(coin = action.coin),
                    ),
            )
        }

        is DismissCodeCoinPopupState -> {
            // Clearing reviewEditV2 here discards the Register parameters set by OnPostEvaluated
            // while the cover switches to Dismiss.
            state.copy(
                reviewEditV2 = null,
                cover =
                    CommodityInfoV2State.CoverState.CodeCoinPopup(
                        popupState = CoinEvent.Dismiss,
                    ),
            )
        }

        is Progress -> {
            // Sets only the cover; paging state and section flags keep their values.
            state.copy(
                cover = CommodityInfoV2State.CoverState.Progress,
            )
        }

        is DismissCover -> {
            // Nothing is drawn over the screen after this, whichever cover was shown before.
            state.copy(
                cover = CommodityInfoV2State.CoverState.Nothing,
            )
        }

        is OnCreate -> {
            // Only reviewEditData changes; the rest of the state is kept.
            state.copy(
                reviewEditData = action.reviewEditData,
            )
        }

        is OnLoad -> {
            when {
                // ApiTimeoutException is matched by type before the generic null check, so
                // this branch must stay first. Otherwise a timeout would land in OTHER_ERROR
                // instead of NETWORK_ERROR.
                action.error is ApiTimeoutException -> {
                    // Both error branches reset extMatterEffect to no campaign and no quest and
                    // leave the section flags from the last successful load as they were.
                    state.copy(
                        pagingState = CodePagingState.NETWORK_ERROR,
                        extMatterEffect = ExtMatterEffect(extCampaign = null, hasQuest = false),
                    )
                }

                // Any non-null error other than a timeout ends up here.
                action.error != null -> {
                    state.copy(
                        pagingState = CodePagingState.OTHER_ERROR,
                        extMatterEffect = ExtMatterEffect(extCampaign = null, hasQuest = false),
                    )
                }

                else -> {
                    // With no error, the paging state depends only on isRankingReady, so it stays
                    // PROGRESS while the ranking is pending even if every other section has
                    // loaded.
                    val pagingState =
                        when {
                            action.isRankingReady -> {
                                CodePagingState.SUCCESS
                            }

                            else -> {
                                CodePagingState.PROGRESS
                            }
                        }
                    // A null photo list is stored as empty, but the flags still test
                    // action.reviewPhotos itself. For example, with review commodity success, a
                    // non-null extMatterEffect, null photos and a non-null price list,
                    // isShowReviewPhotos and isShowCommodityPrices are both false, although
                    // commodityPrices holds the list. The affiliate link flag reads categoryName
                    // from the reviewCommodity already in state (set by Observation), not from
                    // this event. A null ranking becomes an empty RankingV2 whose flag is false.
                    val reviewCommodity = action.reviewPhotos.orEmpty()

                    // Each isShow flag requires every flag before it, so a section shows only when
                    // all sections above it loaded. For example, a null extMatterEffect hides
                    // photos, prices, affiliate links and user reviews together.
                    state.copy(
                        pagingState = pagingState,
                        // reviewCommodity は更新しない
                        isShowReviewCommodity =
                            action.isReviewCommoditySuccess,
                        extMatterEffect =
                            action.extMatterEffect,
                        isShowExtMatterEffect =
                            action.isReviewCommoditySuccess &&
                                action.extMatterEffect != null,
                        reviewPhotos = reviewCommodity,
                        isShowReviewPhotos =
                            action.isReviewCommoditySuccess &&
                                action.extMatterEffect != null &&
                                action.reviewPhotos != null,
                        commodityPrices =
                            action.commodityPrices.orEmpty(),
                        isShowCommodityPrices =
                            action.isReviewCommoditySuccess &&
                                action.extMatterEffect != null &&
                                action.reviewPhotos != null &&
                                action.commodityPrices != null,
                        isShowCommodityPricesAffiliateLinks =
                            action.isReviewCommoditySuccess &&
                                action.extMatterEffect != null &&
                                action.reviewPhotos != null &&
                                action.commodityPrices != null &&
                                !state.reviewCommodity?.categoryName.isNullOrEmpty(),
                        showMoreCommodityPrices = action.hasMoreCommodityPrices,
                        hasZipCode = action.hasZipCode,
                        isShowUserViews =
                            action.isReviewCommoditySuccess &&
                                action.extMatterEffect != null &&
                                action.reviewPhotos != null &&
                                action.commodityPrices != null &&
                                action.isReviewFetchSuccess,
                        ranking = action.ranking ?: RankingV2(emptyList(), emptyList(), false),
                        sharedText = action.sharedText,
                        affiliateLinks = action.affiliateLinks,
                        isShowBottomAffiliateLink = action.isRankingReady,
                    )
                }
            }
        }

        is OnPostEvaluated -> {
            // The Register parameters are built from the event's fields and stored next to a
            // locked coin popup. Both stay until DismissCodeCoinPopupState clears reviewEditV2 and
            // replaces the cover.
            state.copy(
                reviewEditV2 =
                    CommodityInfoV2ReviewEditParamsData.Register(
                        commodityId = action.commodityId,
                        itemId = action.itemId,
                        barcode = action.barcode,
                        commodityName = action.commodityName,
                        makerName = action.makerName,
                        imageUrl = action.imageUrl,
                        score = action.score,
                    ),
                cover =
                    CommodityInfoV2State.CoverState.CodeCoinPopup(
                        CoinEvent.Lock(
                            coin = action.coin,
                        ),
                    ),
            )
        }

        is SelectRankingTab -> {
            // Stores the selected tab as given; the ranking data is not touched.
            state.copy(
                selectingRankingTab = action.tab,
            )
        }

        is CallShopPriceAttention -> {
            // Only the attention flag for shop prices changes.
            state.copy(
                isVisibleShopPriceAttention = action.visible,
            )
        }
    }
}
