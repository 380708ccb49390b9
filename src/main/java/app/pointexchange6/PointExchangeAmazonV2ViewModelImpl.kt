/*
 * Turns screen events into reducer actions and exchanges points for gift cards, reading state,
 * LiveData and the current state straight from the reducer. Each event passed to onEvent runs in
 * its own coroutine in viewModelScope, so events can overlap and stop when the view model is
 * cleared. Failures become reducer actions or dialogs from the error handler, and history item
 * clicks go out once through the effects channel.
 */
package app.pointexchange6

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiForbiddenException
import api.ApiTimeoutException
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.points.DateParser
import app.points.PointExchangeCall
import app.points.PointRepository
import pointexchangemodel.PointExchangeAmazonViewModel

class PointExchangeAmazonV2ViewModelImpl(
    private val reducer: ErrorText,
    private val errorHelper: ErrorHandler,
    private val onCreateUseCase: PointExchangeCall,
    private val onLoadHistoryUseCase: DateParser,
    private val exchangeUseCase: PointRepository
) : PointExchangeAmazonViewModel() {
    override val currentState: ExchangeState
        get() = reducer.currentState
    override val state: LiveData<ExchangeState>
        get() = reducer.state
    override val errorHandler: ErrorHandler
        get() = errorHelper
    private val effects: Channel<PointLogDetailAction> = createEffects()
    /**
     * receiveAsFlow hands each effect to a single collector, unlike the LiveData state, which
     * replays its latest value.
     */
    override val effectFlow: Flow<PointLogDetailAction>
        get() = effects.receiveAsFlow()

    override fun onEvent(event: HistoryAction) {
        viewModelScope.launch {
            when (event) {
                HistoryAction.OnRefresh -> {
                    // collect suspends this coroutine until the flow completes, updating the
                    // approved point total on each emission.
                    onCreateUseCase.execute().collect { result ->
                        reducer.dispatch(PointHistoryAction.UpdateApprovedTamaruPoint(result.approvedTamaruPoint))
                    }
                }
                is HistoryAction.OnLoad -> {
                    // Both steps run before parseDate, so they happen even when the request
                    // throws.
                    errorHelper.release()
                    reducer.dispatch(PointHistoryAction.StartProgress)
                    try {
                        val result = onLoadHistoryUseCase.parseDate(event.endCursor)
                        // A null result throws NullPointerException here, which the Throwable
                        // branch below turns into a dialog.
                        reducer.dispatch(PointHistoryAction.OnLoaded(result!!.pointLogsData))
                    } catch (exception: ApiTimeoutException) {
                        // Only timeouts pass true and skip the dialog; every other failure shows a
                        // dialog and passes false.
                        reducer.dispatch(PointHistoryAction.OnLoadError(true))
                    } catch (throwable: Throwable) {
                        errorHelper.handleError(throwable, ErrorDisplayType.DIALOG)
                        reducer.dispatch(PointHistoryAction.OnLoadError(false))
                    }
                }
                HistoryAction.OnScrollToEnd -> reducer.dispatch(PointHistoryAction.PreviousPage)
                HistoryAction.OnPullToRefresh -> reducer.dispatch(PointHistoryAction.NextPage)
                HistoryAction.OnBackPress -> reducer.dispatch(PointHistoryAction.DecreaseGiftCardCount)
                HistoryAction.OnErrorDialogDismiss -> reducer.dispatch(PointHistoryAction.IncreaseGiftCardCount)
                HistoryAction.OnRetryClick -> reducer.dispatch(PointHistoryAction.ShowAboutTamaruPoint)
                HistoryAction.OnBackClick -> reducer.dispatch(PointHistoryAction.HideDialog)
                HistoryAction.OnExchangeConfirmDialogCancelClick -> reducer.dispatch(PointHistoryAction.ShowExchangeConfirm)
                is HistoryAction.OnExchangeConfirmDialogPositiveButtonClick -> {
                    reducer.dispatch(PointHistoryAction.HideDialog)
                    exchange(event.largeUnitExchangeGiftCardCount, event.smallUnitExchangeGiftCardCount)
                }
                is HistoryAction.OnHistoryItemClick -> {
                    effects.send(PointLogDetailAction.CallIxvoTra(event.pointLogId))
                }
            }
        }
    }

    /**
     * Zero counts give an empty list and an amount of 0, which is still sent. A negative count
     * makes List throw IllegalArgumentException, which the Throwable branch shows as a dialog.
     */
    private suspend fun exchange(largeUnitExchangeGiftCardCount: Int, smallUnitExchangeGiftCardCount: Int) {
        try {
            reducer.dispatch(PointHistoryAction.ShowLoading)
            // One price entry per gift card: 1000 for each large unit, 500 for each small unit
            val giftCardPriceList = largeUnitExchangeGiftCardCount.let {
                List(it) { 1000 }
            } + smallUnitExchangeGiftCardCount.let {
                List(it) { 500 }
            }
            // For 2 large and 1 small, the list is [1000, 1000, 500], so the amount is 2500 and
            // the product ids are "1000", "1000", "500".
            val exchangeAmount = giftCardPriceList.sum()
            val productIdList = giftCardPriceList.map { giftCardPrice ->
                giftCardPrice.toString()
            }
            exchangeUseCase.fetchPoints(exchangeAmount, productIdList)
            reducer.dispatch(PointHistoryAction.ExchangeComplete)
        } catch (exception: ApiForbiddenException) {
            // Forbidden and timeout errors get their own reducer actions and no dialog. No failure
            // dispatches ExchangeComplete.
            reducer.dispatch(PointHistoryAction.ExchangeUnavailableError)
        } catch (exception: ApiTimeoutException) {
            reducer.dispatch(PointHistoryAction.ExchangeNetworkError)
        } catch (throwable: Throwable) {
            errorHelper.handleError(throwable, ErrorDisplayType.DIALOG)
        } finally {
            // This runs after success and after each caught error, so the loading shown above is
            // always hidden.
            reducer.dispatch(PointHistoryAction.HideLoading)
        }
    }
}
