/*
 * Turns screen actions for a commodity detail page into reducer events, one-shot effects and
 * analytics logs. onEvent launches one coroutine per action in viewModelScope. State lives in the
 * CommodityInfoStore and is read back through currentState and state, while navigation, snackbars
 * and reloads leave through a channel exposed as the effects flow. The OnCreate, Load and
 * WatchZipCodeInputState actions collect use-case flows and act on each emission, so they keep
 * running until their flow ends or the scope is cancelled. Failures go to the ErrorHandler as a
 * dialog, or, for API timeouts, only to the reducer or to a snackbar effect.
 */
package jp.cyrinix.code.viewmodel.commodityinfov2

import analytics.Analytics
import api.ApiTimeoutException
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.commodity.CommodityInfoStore
import app.commodityinfo2.CommodityInfoReviewFetchUseCase as CommodityImageUseCase
import app.commodityinfo2.CommodityInfoOnCreateUseCase as CommodityInfoUseCase
import app.commodityinfo2.CommodityPriceUseCase
import app.commodityinfo2.CommodityInfoReviewSubmitUseCase as CommodityReviewUseCase
import app.commodityinfo2.CommodityInfoRefreshUseCase as CommodityShareUseCase
import app.commodityinfo2.CommodityStockUseCase
import app.commodityinfo2.ZipCodeInputState
import app.review.like.RankingTab
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditParamsData
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.review.ShowReviewImageDetailKind
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. Every state change is a dispatch to the injected store, and every
 * one-off signal is a send on effectChannel.
 */
internal class CommodityInfoV2ViewModelImpl(
    private val reducer: CommodityInfoStore,
    private val onCreateUseCase: CommodityInfoUseCase,
    private val watchZipCodeInputStateUseCase: CommodityPriceUseCase,
    private val loadUseCase: CommodityStockUseCase,
    private val updateUserReviewLikeUseCase: CommodityImageUseCase,
    private val onUpdateUserReviewUseCase: CommodityReviewUseCase,
    private val onRegisterUserReviewUseCase: CommodityShareUseCase,
    private val fa: Analytics,
    override val error: ErrorHandler,
) :
    BaseViewModel<CommodityInfoV2State, CommodityInfoV2ReviewAction, CommodityInfoV2Effect>() {
    companion object

    /**
     * receiveAsFlow on this channel hands each effect to a single collector, so two collectors of
     * effects would split the effects between them rather than each getting all of them.
     */
    private val effectChannel = createEffectChannel()

    /**
     * Both currentState and state read through to the reducer on each access, so they always
     * reflect the store's latest value.
     */
    override val currentState: CommodityInfoV2State
        get() = reducer.currentState

    override val state: LiveData<CommodityInfoV2State>
        get() = reducer.state

    override val effects: Flow<CommodityInfoV2Effect>
        get() = effectChannel.receiveAsFlow()

    override fun onEvent(event: CommodityInfoV2ReviewAction) {
        // viewModelScope runs on Dispatchers.Main.immediate, so each branch starts synchronously
        // and runs until its first suspension. Every launched coroutine is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            when (event) {
                is CommodityInfoV2ReviewAction.OnCreate -> {
                    // Dispatched before subscribing to the use case, so the reducer has the edit
                    // data before the first Observation arrives.
                    reducer.dispatch(CommodityInfoV2Event.OnCreate(event.reviewEditData))

                    // Every emission is dispatched with the evaluation coin amount 1.
                    onCreateUseCase(event.commodityId, event.from).collect {
                        // collect suspends this coroutine for as long as the use-case flow emits.
                        // Sending OnCreate twice leaves two subscriptions dispatching
                        // Observations.
                        reducer.dispatch(
                            CommodityInfoV2Event.Observation(
                                reviewCommodity = it.reviewCommodity,
                                userReviews = it.userReviews,
                                showMoreUserReview = it.showMoreUserReview,
                                myReviewLikeButtonIsVisible = it.myReviewLikeButtonIsVisible,
                                evaluateCoinAmount = 1,
                                purchasedAt = it.purchasedAt,
                            )
                        )
                    }
                }

                is CommodityInfoV2ReviewAction.Load -> {
                    // Runs once per Load, before any result is collected, so it happens before any
                    // error.handle that the results below may trigger.
                    error.release()

                    // Each emission is forwarded field for field as one OnLoad event. The error
                    // check then runs for that same emission.
                    loadUseCase.execute(event.commodityId).collect {
                        reducer.dispatch(
                            CommodityInfoV2Event.OnLoad(
                                isReviewCommoditySuccess = it.isReviewCommoditySuccess,
                                sharedText = it.sharedText,
                                affiliateLinks = it.affiliateLinks,
                                extMatterEffect = it.extMatterEffect,
                                reviewPhotos = it.reviewPhotos,
                                commodityPrices = it.commodityPrices,
                                hasMoreCommodityPrices = it.hasMoreCommodityPrices,
                                hasZipCode = it.hasZipCode,
                                isReviewFetchSuccess = it.isReviewFetchSuccess,
                                ranking = it.ranking,
                                error = it.error,
                            )
                        )

                        // The error always reaches the reducer through OnLoad. Only errors that do
                        // are not an ApiTimeoutException are also shown as a dialog.
                        it.error
                            ?.takeUnless { e -> e is ApiTimeoutException }
                            ?.let { e -> error.handle(e, ErrorDisplayType.DIALOG) }
                    }
                }

                is CommodityInfoV2ReviewAction.SelectRankingTab -> {
                    // Used as an expression with no else branch, so adding a RankingTab value
                    // fails compilation until it gets a label here.
                    val switch = when (event.tab) {
                        RankingTab.BY_REVIEW -> "highEvaluationOrder"
                        RankingTab.BY_PURCHASE -> "topSellingOrder"
                    }
                    // The analytics event is logged before the reducer sees the new tab.
                    fa.logEvent("switchTab", mapOf("kind" to "categoryRanking", "switch" to switch))
                    reducer.dispatch(CommodityInfoV2Event.SelectRankingTab(event.tab))
                }

                is CommodityInfoV2ReviewAction.OnClickGoodButton -> {
                    // The reducer gets the click before the network call. It also gets
                    // OnGoodButtonError for the same userReviewId, but only if the call throws.
                    reducer.dispatch(
                        CommodityInfoV2Event.OnClickGoodButton(
                            userReviewId = event.userReviewId,
                            currentLikeId = event.currentLikeId,
                            currentLikes = event.currentLikes
                        )
                    )

                    try {
                        updateUserReviewLikeUseCase(
                            commodityId = event.userReviewId,
                            reviewId = event.currentLikeId
                        )
                    } catch (e: Throwable) {
                        reducer.dispatch(CommodityInfoV2Event.OnGoodButtonError(userReviewId = event.userReviewId))

                        when (e) {
                            is ApiTimeoutException -> {
                                // Timeouts become a snackbar effect instead of a dialog. Any other
                                // throwable goes to the error handler as a dialog.
                                effectChannel.send(CommodityInfoV2Effect.ShowNetworkErrorSnackBar)
                            }
                            else -> error.handle(e, ErrorDisplayType.DIALOG)
                        }
                    }
                }

                is CommodityInfoV2ReviewAction.OnClickEditMyReviewButton -> {
                    // Only EditableV2 edit data yields parameters. Every other kind maps to null,
                    // and no effect is sent.
                    val params = when (val editData = event.reviewEditData) {
                        is CommodityInfoV2ReviewEditData.EditableV2 -> {
                            CommodityInfoV2ReviewEditParamsData.Update(
                                commodityId = event.reviewCommodity.id,
                                itemId = editData.itemId,
                                imageUrl = event.reviewCommodity.imageUrl,
                                commodityName = event.reviewCommodity.name,
                                makerName = event.reviewCommodity.makerName,
                                barcode = event.reviewCommodity.barcode,
                                score = (event.score * 2).toInt(),
                                comment = event.comment,
                            )
                        }

                        else -> null
                    }

                    if (params != null) {
                        effectChannel.send(CommodityInfoV2Effect.CallReviewEditV2(params))
                    }
                }

                is CommodityInfoV2ReviewAction.OnRegisterMyReview -> {
                    // Order matters: the progress cover goes up before the call, and DismissCover
                    // runs after the try. The cover is removed whether the call succeeds or fails,
                    // because every Throwable other than cancellation is caught.
                    error.release()
                    // The error state is released before the cover goes up, so a dialog from an
                    // earlier action does not carry over into this request.
                    reducer.dispatch(CommodityInfoV2Event.Progress)
                    try {
                        onRegisterUserReviewUseCase(commodityId = event.commodityId)
                    } catch (e: Throwable) {
                        // Rethrowing cancellation ends the coroutine here, so DismissCover is not
                        // dispatched when the scope is cancelled mid-call.
                        if (e is CancellationException) throw e
                        error.handle(e, ErrorDisplayType.DIALOG)
                    }
                    reducer.dispatch(CommodityInfoV2Event.DismissCover)
                }

                is CommodityInfoV2ReviewAction.OnUpdateMyReview -> {
                    // The use case is awaited and nothing follows. No event reaches the reducer
                    // and no effect is sent.
                    onUpdateUserReviewUseCase(
                        commodityId = event.commodityId,
                        reviewBody = event.comment,
                        rating = event.score
                    )
                }

                is CommodityInfoV2ReviewAction.ShowReviewImageDetail -> {
                    // The detail kind is logged before it is mapped, so analytics records the
                    // exact kind, not the coarser ReviewKind.
                    fa.logEventWithValue("showReviewImageDetail", event.detailKind.getString())

                    // Only PHOTO_LIST maps to PHOTO. Every other detail kind falls back to REVIEW.
                    val data = when (event.detailKind) {
                        ShowReviewImageDetailKind.PHOTO_LIST -> ReviewKind.PHOTO
                        else -> ReviewKind.REVIEW
                    }

                    // The selected review id travels unchanged with the mapped kind.
                    effectChannel.send(CommodityInfoV2Effect.CallGalteLin(data, event.selectedReviewId))
                }

                is CommodityInfoV2ReviewAction.NoOpAction -> {
                    // Analytics only. Neither state nor effects change for this action.
                    fa.logEventWithValue("movingWithinScreen", "categoryRanking")
                }

                is CommodityInfoV2ReviewAction.ExpandViewArea -> {
                    // Also analytics only, using the string form of the expanded area's kind.
                    fa.logEventWithValue("expandViewArea", event.kind.getString())
                }

                is CommodityInfoV2ReviewAction.OnClickShowMoreUserReview -> {
                    // Pure navigation: the commodity and edit data from the event are forwarded as
                    // they are, with no logging.
                    effectChannel.send(
                        CommodityInfoV2Effect.CallReviewList(
                            reviewCommodity = event.reviewCommodity,
                            reviewEditData = event.reviewEditData,
                        )
                    )
                }

                is CommodityInfoV2ReviewAction.GoToAffiliateLink -> {
                    // The domain logged and the url opened are separate fields of the event, so
                    // the code does not check that they match.
                    fa.logEvent("goToAffiliateLink", mapOf("domain" to event.domain))
                    effectChannel.send(CommodityInfoV2Effect.OpenAffiliateLink(event.url))
                }

                is CommodityInfoV2ReviewAction.OnClickShopPriceAttention -> {
                    fa.logEvent(
                        eventName = "openQuestionButton",
                        params = mapOf("kind" to "shopPrice", "from" to "button"),
                    )
                    // Shown here with visible = true and hidden by DismissShopPriceAttention with
                    // visible = false. Both cases use the same reducer event.
                    reducer.dispatch(CommodityInfoV2Event.CallShopPriceAttention(visible = true))
                }

                is CommodityInfoV2ReviewAction.DismissShopPriceAttention -> {
                    reducer.dispatch(CommodityInfoV2Event.CallShopPriceAttention(visible = false))
                }

                is CommodityInfoV2ReviewAction.OnEvaluated -> {
                    // A null itemId is sent as 0. The reducer gets the evaluation before the
                    // bottom sheet is dismissed.
                    reducer.dispatch(
                        CommodityInfoV2Event.OnPostEvaluated(
                            1,
                            commodityId = event.commodityId,
                            itemId = event.itemId ?: 0,
                            imageUrl = event.imageUrl,
                            makerName = event.makerName,
                            commodityName = event.commodityName,
                            barcode = event.barcode,
                            score = event.score,
                        )
                    )
                    effectChannel.send(CommodityInfoV2Effect.DismissBottomSheet)
                }

                is CommodityInfoV2ReviewAction.ShowCodeCoinGetAnimation -> {
                    // The coin value is passed unchanged to the reducer.
                    reducer.dispatch(CommodityInfoV2Event.ShowCodeCoinGetAnimation(event.coin))
                }

                is CommodityInfoV2ReviewAction.OnCodeCoinGetAnimationEnd -> {
                    // The popup state is cleared first, then the review editor is opened with the
                    // parameters the event already carries.
                    reducer.dispatch(CommodityInfoV2Event.DismissCodeCoinPopupState)
                    effectChannel.send(CommodityInfoV2Effect.CallReviewEditV2(event.data))
                }

                // Matched as an object, not by type. Each dispatch of this action starts another
                // collector, so two dispatches send two Reload effects per entered zip code.
                CommodityInfoV2ReviewAction.WatchZipCodeInputState -> {
                    // 郵便番号が入力されたら再読み込みを通知
                    watchZipCodeInputStateUseCase.execute().collect { state ->
                        when (state) {
                            // Only ZipCodeEntered sends an effect. The reload itself is left to
                            // whoever collects effects.
                            ZipCodeInputState.ZipCodeEntered -> {
                                effectChannel.send(CommodityInfoV2Effect.Reload)
                            }
                        }
                    }
                }
            }
        }
    }
}
