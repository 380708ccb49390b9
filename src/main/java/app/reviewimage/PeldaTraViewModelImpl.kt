/*
 * Turns review-image screen events into state changes and one-off effects. Each event runs in its
 * own coroutine on viewModelScope. Load and tab switches go through load, which marks that kind's
 * paging state PROGRESS, calls the load use case, and writes back either the photos with SUCCESS
 * or an error state. Only the requested kind's fields change, so the package list and the use list
 * keep their own progress and contents. Opening a detail logs an analytics event and sends a
 * navigation effect through a channel that the screen collects via effectFlow.
 */
package app.reviewimage

import analytics.Analytics
import analytics.PerformanceMonitor
import api.ApiTimeoutException
import app.android.requireValue
import app.android.update
import app.review2.PeldaTraLoadUseCase
import app.review2.PeldaTraLoadUseCaseResult
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.review.ReviewImageKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PeldaTraViewModelImpl(
    private val loadUseCase: PeldaTraLoadUseCase,
    private val fa: Analytics,
    private val fpm: PerformanceMonitor,
    private val error: ErrorHandler,
) : InterstitialAdViewModel() {
    companion object {
        private const val OPEN_REVIEW_IMAGE = "open_review_image"
        private const val SHOW_REVIEW_IMAGE_DETAIL = "showReviewImageDetail"
    }
    /**
     * Seeded with initialState(), so it holds a value before any event arrives.
     */
    private val state = MutableLiveData<PeldaTraState>(initialState())

    private val effects = createEffectChannel<ReviewImageEffect>()

    override fun initialState(): PeldaTraState = PeldaTraState()

    override fun onEvent(event: ReviewImageEvent) {
        viewModelScope.launch {
            when (event) {
                is ReviewImageEvent.Load -> {
                    load(event.reviewImageKind, event.commodityId)
                }
                is ReviewImageEvent.SelectTab -> {
                    // Reselecting the current tab does nothing: no state change and no reload.
                    if (state.requireValue().selectedTab == event.selectedTab) {
                        return@launch
                    }
                    when (event.selectedTab) {
                        ReviewImageTab.PACKAGE -> {
                            val pagingState = state.requireValue().packagePagingState
                            state.update { copy(selectedTab = event.selectedTab) }
                            // Reloads only when this tab is neither loaded nor loading. START or
                            // NETWORK_ERROR triggers a fetch, while SUCCESS or PROGRESS just
                            // switches the view, so repeated tab switching does not refetch.
                            if (pagingState != CodePagingState.SUCCESS &&
                                pagingState != CodePagingState.PROGRESS
                            ) {
                                load(event.selectedTab.reviewImageKind, event.commodityId)
                            }
                        }
                        ReviewImageTab.USE -> {
                            // Same rule as the package tab, applied to the use tab's own paging
                            // state.
                            val pagingState = state.requireValue().usePagingState
                            state.update { copy(selectedTab = event.selectedTab) }
                            if (pagingState != CodePagingState.SUCCESS &&
                                pagingState != CodePagingState.PROGRESS
                            ) {
                                load(event.selectedTab.reviewImageKind, event.commodityId)
                            }
                        }
                    }
                }
                is ReviewImageEvent.ShowReviewImageDetail -> {
                    // Logs the detail kind's string, then asks the screen to open the detail for
                    // the chosen review.
                    fa.logEvent(SHOW_REVIEW_IMAGE_DETAIL, event.detailKind.string)
                    effects.send(ReviewImageEffect.CallGalteLin(event.reviewImageKind, event.selectedReviewId))
                }
            }
        }
    }

    /**
     * Fetches photos for one kind and records the outcome in that kind's fields. The performance
     * trace started here is stopped in finally, so it ends on success, on timeout and on any other
     * failure.
     */
    private suspend fun load(kind: ReviewImageKind, commodityId: Long) {
        fpm.startTrace(OPEN_REVIEW_IMAGE)
        state.update {
            // PROGRESS is set before the request, so a tab switch made during loading sees it and
            // does not start a second load.
            withProgressState(kind)
        }
        try {
            errorHandler.release()
            val result = loadUseCase.execute(commodityId, kind)
            state.update { withLoadedImages(kind, result) }
        } catch (e: ApiTimeoutException) {
            // A timeout only sets NETWORK_ERROR; unlike other failures, it is not passed to the
            // error handler and no dialog is shown.
            state.update { withNetworkError(kind) }
        } catch (e: Throwable) {
            // Any other failure sets OTHER_ERROR and is handed to the error handler for display as
            // a dialog.
            state.update { withOtherError(kind) }
            errorHandler.handleError(e, ErrorDisplayType.DIALOG)
        } finally {
            fpm.stopTrace(OPEN_REVIEW_IMAGE)
        }
    }

    /**
     * Each with* helper copies the state and changes only the given kind's fields. For example,
     * USE sets usePagingState, while packagePagingState and packagePhotos stay as they were.
     */
    private fun PeldaTraState.withProgressState(kind: ReviewImageKind) = when(kind) {
        ReviewImageKind.PACKAGE -> copy(
            packagePagingState = CodePagingState.PROGRESS,
        )
        ReviewImageKind.USE -> copy(
            usePagingState = CodePagingState.PROGRESS,
        )
    }

    private fun PeldaTraState.withLoadedImages(
        kind: ReviewImageKind,
        result: PeldaTraLoadUseCaseResult,
    ) = when(kind) {
        ReviewImageKind.PACKAGE -> copy(
            packagePagingState = CodePagingState.SUCCESS,
            packagePhotos = result.photos,
        )
        ReviewImageKind.USE -> copy(
            usePagingState = CodePagingState.SUCCESS,
            usePhotos = result.photos,
        )
    }

    /**
     * Photos already loaded for the kind are kept; only its paging state changes.
     */
    private fun PeldaTraState.withNetworkError(kind: ReviewImageKind) = when(kind) {
        ReviewImageKind.PACKAGE -> copy(
            packagePagingState = CodePagingState.NETWORK_ERROR,
        )
        ReviewImageKind.USE -> copy(
            usePagingState = CodePagingState.NETWORK_ERROR,
        )
    }

    private fun PeldaTraState.withOtherError(kind: ReviewImageKind) = when(kind) {
        ReviewImageKind.PACKAGE -> copy(
            packagePagingState = CodePagingState.OTHER_ERROR,
        )
        ReviewImageKind.USE -> copy(
            usePagingState = CodePagingState.OTHER_ERROR,
        )
    }

    /**
     * Each effect sent on the channel is received by only one collector of this flow.
     */
    override fun effectFlow(): Flow<ReviewImageEffect> = effects.receiveAsFlow()

    override fun getState(): LiveData<PeldaTraState> = state

    /**
     * Backed by the constructor's error handler, which load also reaches through this property.
     */
    override val errorHandler: ErrorHandler
        get() = error
}
