/*
 * Turns screen events into reducer actions for a purchase review list with tabs, search, scoring
 * and review images. Each event is handled in its own coroutine: some branches send an action
 * straight away, and others first call a use case and send actions based on its result or failure.
 * The reducer owns all state, effects and LiveData; this class only exposes them and never changes
 * state itself. Actions that come before and after a suspending use case call are sent in order
 * within one event, but separate events can interleave.
 */
package app.solvolin

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.pridemex.PrideMexCommodityInfoReviewEditData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import pridemex.v2.usecase.PrideMexListV2LoadUseCase
import pridemex.v2.usecase.PrideMexListV2OnClickCameraUseCase
import pridemex.v2.usecase.PrideMexListV2OnClickNoScoreListItemV2UseCase
import pridemex.v2.usecase.PrideMexListV2OnClickReviewImageUseCase
import pridemex.v2.usecase.PrideMexListV2OnClickReviewImageUseCaseResult
import pridemex.v2.usecase.PrideMexListV2OnCreateUseCase
import solvolin.PrideMexListV2ViewModel
import app.solvolin.PrideMexEvent as PrideMexListV2Action
import app.solvolin.ReviewEditAction as PrideMexListV2Effect

/**
 * Every constructor dependency is used only inside dispatch, apart from the reducer and error
 * handler, which back the overridden members.
 */
@StabilityInferred(parameters = 0)
class PrideMexListV2ViewModelImpl(
    private val reducer: PrideMexListV2Reducer,
    private val onCreateUseCase: PrideMexListV2OnCreateUseCase,
    private val loadUseCase: PrideMexListV2LoadUseCase,
    private val onClickNoScoreListItemV2UseCase: PrideMexListV2OnClickNoScoreListItemV2UseCase,
    private val onClickReviewImageUseCase: PrideMexListV2OnClickReviewImageUseCase,
    private val onClickCameraUseCase: PrideMexListV2OnClickCameraUseCase,
    override val error: ErrorHandler
) : PrideMexListV2ViewModel() {

    /**
     * Reads the reducer's state each time it is accessed, so it always reflects the latest handled
     * action.
     */
    override val currentState: PrideMexListV2State get() = reducer.currentState

    override val effects: Flow<PrideMexListV2Effect> get() = reducer.effects

    override val state: LiveData<PrideMexListV2State> get() = reducer.state

    /**
     * Returns at once; the work runs in viewModelScope, so any unfinished use case call or
     * collection is cancelled when the ViewModel is cleared.
     */
    override fun dispatch(event: PrideMexListV2Event) {
        viewModelScope.launch {
            when (event) {
                is PrideMexListV2Event.OnCreate -> {
                    // Collects the whole flow, so every emission sends a new OnCreate action.
                    // showReviewEnd always comes from the event, and the other fields
                    // come from the emitted value.
                    onCreateUseCase(reload = event.launched).collect {
                        // This suspends until the use case's flow completes, so the OnCreate
                        // coroutine stays alive while the flow keeps emitting. reload is taken
                        // from event.launched.
                        reducer.handleAction(
                            PrideMexListV2Action.OnCreate(
                                hasLike = it.hasLikes,
                                showReviewEnd = event.fromPurchaseRegistration,
                                allTabPurchaseList = it.allTabPurchaseList,
                                unreviewedTabPurchaseList = it.unreviewedTabPurchaseList,
                                isSearchEnabled = it.isSearchEnabled
                            )
                        )
                    }
                }
                is PrideMexListV2Event.Load -> {
                    // LoadStart is always sent before the use case runs, so the tab enters its
                    // loading state even if the call fails at once.
                    try {
                        reducer.handleAction(PrideMexListV2Action.LoadStart(tab = event.tab))
                        // event.offset is passed as the page argument; a throw here skips
                        // LoadSuccess and goes to one of the catch branches.
                        loadUseCase(tab = event.tab, page = event.offset)
                        // Only reached when loadUseCase returns normally.
                        reducer.handleAction(PrideMexListV2Action.LoadSuccess(tab = event.tab))
                    } catch (e: ApiTimeoutException) {
                        // Timeouts are caught before the general Throwable branch, so they get a
                        // network-error action and skip the error dialog.
                        reducer.handleAction(PrideMexListV2Action.LoadNetworkError(tab = event.tab))
                    } catch (e: Throwable) {
                        // The error dialog is requested first, then the tab is moved out of
                        // loading with LoadOtherError.
                        error.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.handleAction(PrideMexListV2Action.LoadOtherError(tab = event.tab))
                    }
                }
                is PrideMexListV2Event.OnClickTab -> {
                    reducer.handleAction(PrideMexListV2Action.OnTabSelected(tab = event.tab))
                }
                is PrideMexListV2Event.OnClickHeaderImage -> {
                    // The header image URL is sent on unchanged.
                    reducer.handleAction(PrideMexListV2Action.BelmeNexImages(imageUrl = event.imageUrl))
                }
                is PrideMexListV2Event.OnClickHeaderEdit -> {
                    // Only the expense id is sent on, as a positional argument.
                    reducer.handleAction(PrideMexListV2Action.CallPrePurchaseEdit(event.expenseId))
                }
                is PrideMexListV2Event.OnClickAlreadyScoredListItem -> {
                    // Produces the same action as OnClickReviewsByOthers, so an already-scored
                    // item and other users' reviews open the same commodity-info action.
                    reducer.handleAction(
                        PrideMexListV2Action.CallCommodityInfo(
                            commodityId = event.commodityId,
                            reviewEdit = PrideMexCommodityInfoReviewEditData.V2(itemId = event.itemId)
                        )
                    )
                }
                is PrideMexListV2Event.OnClickNoScoreListItem -> {
                    // Called before the progress cover and the use case call.
                    error.release()
                    // The cover is shown before the suspending use case call; the two failure
                    // branches below each send their own follow-up action.
                    reducer.handleAction(PrideMexListV2Action.ProgressCover)
                    try {
                        // Suspends until the use case returns the commodity details shown in the
                        // bottom sheet.
                        val result = onClickNoScoreListItemV2UseCase(event.purchaseItem)
                        // The coin value is always the constant 1 here, whatever the item; the
                        // other fields are copied from the result.
                        reducer.handleAction(
                            PrideMexListV2Action.ShowEvaluationBottomSheet(
                                commodityId = result.commodityId,
                                itemId = result.itemId,
                                coin = 1,
                                imageUrl = result.imageUrl,
                                makerName = result.makerName,
                                commodityName = result.commodityName,
                                barcode = result.barcode
                            )
                        )
                    } catch (e: ApiTimeoutException) {
                        // A timeout sends the network-error dialog action, and ErrorHandler is not
                        // called.
                        reducer.handleAction(PrideMexListV2Action.NetworkErrorDialog)
                    } catch (e: Throwable) {
                        error.handleError(e, ErrorDisplayType.DIALOG)
                        // After any other failure the cover is dismissed explicitly, with the same
                        // action used by OnDialogDismiss.
                        reducer.handleAction(PrideMexListV2Action.DismissCover)
                    }
                }
                is PrideMexListV2Event.OnClickReviewsByOthers -> {
                    reducer.handleAction(
                        PrideMexListV2Action.CallCommodityInfo(
                            commodityId = event.commodityId,
                            reviewEdit = PrideMexCommodityInfoReviewEditData.V2(itemId = event.itemId)
                        )
                    )
                }
                is PrideMexListV2Event.OnClickLikesFromSomeone -> {
                    reducer.handleAction(PrideMexListV2Action.CallLikeList)
                }
                is PrideMexListV2Event.OnClickReviewImage -> {
                    // The use case decides which branch runs. An existing review image opens it
                    // for editing, and Empty asks the user to pick a photo source.
                    when (val result = onClickReviewImageUseCase(event.prideMexItem)) {
                        is PrideMexListV2OnClickReviewImageUseCaseResult.EditReviewImage -> {
                            reducer.handleAction(PrideMexListV2Action.CallReviewImage(reviewImage = result.reviewImage))
                        }
                        PrideMexListV2OnClickReviewImageUseCaseResult.Empty -> {
                            reducer.handleAction(PrideMexListV2Action.ShowSelectPhotoSource)
                        }
                    }
                }
                // Object events like this one are matched by equality, without is.
                PrideMexListV2Event.OnClickAlbum -> {
                    reducer.handleAction(PrideMexListV2Action.CallAlbum)
                }
                PrideMexListV2Event.OnClickCamera -> {
                    // The save path returned by the use case is sent with the camera action.
                    val result = onClickCameraUseCase.execute()
                    reducer.handleAction(PrideMexListV2Action.CallCamera(result.savePath))
                }
                PrideMexListV2Event.OnClearBottomSheetContent -> {
                    reducer.handleAction(PrideMexListV2Action.ClearBottomSheetContent)
                }
                PrideMexListV2Event.OnReviewImageDeleted -> {
                    reducer.handleAction(PrideMexListV2Action.OnReviewImageDeleted)
                }
                is PrideMexListV2Event.InputKeyword -> {
                    // 除外文字を削除
                    val deletedExcludeString = event.keyword.filter {
                        // Every whitespace character is removed, wherever it appears. For example,
                        // " ab c " becomes "abc".
                        it.isWhitespace().not()
                    }.toString()
                    // 上限数で文字を削る
                    val limitLengthString = deletedExcludeString.substring(
                        startIndex = 0,
                        endIndex = minOf(50, deletedExcludeString.length)
                    )
                    // The keyword is capped at 50 characters after whitespace is removed. A
                    // 60-character input keeps only its first 50, and an empty input gives
                    // minOf(50, 0) = 0, so the result is an empty string.
                    reducer.handleAction(PrideMexListV2Action.UpdateKeyword(keyword = limitLengthString))
                }
                is PrideMexListV2Event.Search -> {
                    // The search keyword is sent as it arrives; the whitespace filter and
                    // 50-character cap apply only to InputKeyword.
                    reducer.handleAction(PrideMexListV2Action.RequestSearch(keyword = event.keyword))
                }
                is PrideMexListV2Event.ShowCodeCoinGetAnimation -> {
                    // The coin count comes from the event, not from the fixed 1 used in the
                    // bottom-sheet action.
                    reducer.handleAction(
                        PrideMexListV2Action.ShowCodeCoinGetAnimation(
                            coin = event.coin
                        )
                    )
                }
                is PrideMexListV2Event.OnScroll -> {
                    // The visible indexes are passed on with their tab.
                    reducer.handleAction(
                        PrideMexListV2Action.UpdateVisibleIndexes(
                            tab = event.tab,
                            visibleIndexes = event.visibleIndexes
                        )
                    )
                }
                is PrideMexListV2Event.OnEvaluated -> {
                    // Every field of the event is copied into OnPostEvaluated one by one.
                    reducer.handleAction(
                        PrideMexListV2Action.OnPostEvaluated(
                            coin = event.coin,
                            commodityId = event.commodityId,
                            itemId = event.itemId,
                            imageUrl = event.imageUrl,
                            makerName = event.makerName,
                            commodityName = event.commodityName,
                            barcode = event.barcode,
                            score = event.score
                        )
                    )
                }
                is PrideMexListV2Event.OnCodeCoinGetAnimationEnd -> {
                    // Sent when the coin animation ends, with the event's data passed on
                    // unchanged.
                    reducer.handleAction(
                        PrideMexListV2Action.CallReviewEditV2(event.data)
                    )
                }
                is PrideMexListV2Event.OnDialogDismiss -> {
                    // Uses the same DismissCover action as the failure path of
                    // OnClickNoScoreListItem.
                    reducer.handleAction(
                        PrideMexListV2Action.DismissCover
                    )
                }
            }
        }
    }
}
