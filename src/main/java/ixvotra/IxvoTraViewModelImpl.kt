/*
 * Turns screen events into loads of a point log. Each event launches a coroutine in viewModelScope
 * that dispatches Progress, calls loadUseCase with the id, then dispatches LoadSuccess or an error
 * action to the reducer. The view reads the resulting state through getState.
 */
package ixvotra

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.giftcard.TimeParser
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 *Mviである自らの仕事は
 * 1．view のContractが自分に要求すること=EFFECT
 * 2．Storeと自分のstate
 * 3．Event
 */
class IxvoTraViewModelImpl(
    private val reducer: ScreenContract,
    private val loadUseCase: TimeParser,
    private val errorHelper: ErrorHandler)
    : BaseViewModel(){

    /**
     * 画面の表示のためのLiveData
     */
    override fun getState(): LiveData<IxvoTraState> = reducer.state

    private val effects = stateFlow

    /**
     * Viewが購読し、Effectの対応を決める
     */
    override fun getEffects(): Flow<UiState> = effects.receiveAsFlow()

    //エラー処理に使うハンドラ
    override fun createUseCases(): ErrorHandler {
        return errorHelper
    }

    //初期の State
    override fun getCurrentState() = reducer.getCurrentState()

    /**
     * Viewが発行する 「Event」 のマッピング
     */
    override fun sendEvent(event: DetailEvent) {

        // The coroutine is tied to viewModelScope, so it is cancelled with the view model.
        // OnCreate and OnReLoad run the same load, and each event starts its own coroutine.
        viewModelScope.launch {
            when (event) {
                is DetailEvent.OnCreate -> {
                    load(event.pointLogId)
                }
                is DetailEvent.OnReLoad->{
                    load(event.pointLogId )
                }
            }
        }
    }

    private suspend fun load(pointLogId: Long){

        // Progress is dispatched before the call, so the state reads PROGRESS while parseTimestamp
        // suspends.
        reducer.dispatch(LoadResult.Progress)

        try {

            val loadResult = loadUseCase.parseTimestamp(pointLogId)

            // A null result throws here and falls into the Throwable branch, ending as OtherError.
            reducer.dispatch(LoadResult.LoadSuccess(loadResult!!.ixvoTraResult))

        }catch (e: ApiTimeoutException){

            //通信系のエラーはもうこのエラーのUIで対応する
            reducer.dispatch(LoadResult.NetworkError)

        }catch (e: CancellationException) {

            // Cancellation is rethrown before the Throwable catch, so a cancelled load is not
            // reported as an error.
            throw e

        }catch (e: Throwable) {

            // Other failures are passed to the error handler with the DIALOG display type and also
            // marked OTHER_ERROR in state.
            createUseCases().handleError(e, ErrorDisplayType.DIALOG)

            //何らかのエラーのエラーのUIで対応する
            reducer.dispatch(LoadResult.OtherError)

        }


    }

}
